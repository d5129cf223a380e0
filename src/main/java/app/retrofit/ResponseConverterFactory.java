/*
 * Supplies the JSON body converters for the client built in ServiceBridge.getClient. For each
 * requested type it asks the shared JsonMapper for a matching adapter and wraps it in a response
 * or request converter.
 */
package app.retrofit;

import com.google.android.gms.internal.ads.xs1;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import json.JsonAdapter;
import json.JsonMapper;

import rest.BodyConverter;
import rest.BodyConverterFactory;

import shared.JsonResponseConverter;

import typeinfo.TypeReference;

public final class ResponseConverterFactory extends BodyConverterFactory {
	public final JsonMapper jsonMapper;

	public ResponseConverterFactory(JsonMapper jsonMapper) {
		this.jsonMapper = jsonMapper;
	}

	@Override
	public final BodyConverter responseConverter(Type type, Annotation[] annotations, xs1 restClient) {
		// The adapter is looked up per call for the full Type, generic arguments included, through
		// TypeReference.
		JsonAdapter delegate = jsonMapper.adapterFor(new TypeReference(type));
		return new JsonResponseConverter(jsonMapper, delegate, 11);
	}

	@Override
	public final BodyConverter requestConverter(Type type) {
		// The same mapper serves request bodies, so outgoing JSON uses the same adapters as
		// parsing.
		final JsonAdapter delegate = jsonMapper.adapterFor(new TypeReference(type));
		return new JsonRequestConverter(jsonMapper, delegate);
	}
}

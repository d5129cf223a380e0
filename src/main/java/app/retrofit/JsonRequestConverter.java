/*
 * Turns a request body into JSON through the delegate adapter.
 */
package app.retrofit;

import json.JsonAdapter;
import json.JsonMapper;

import rest.BodyConverter;

public final class JsonRequestConverter implements BodyConverter {
	private final JsonAdapter delegate;

	public JsonRequestConverter(JsonMapper jsonMapper, JsonAdapter delegate) {
		this.delegate = delegate;
	}

	@Override
	public Object convert(Object value) {
		// The adapter is fetched from delegate again on every call, before the value is
		// serialised.
		return delegate.adapter().toJson(value);
	}
}

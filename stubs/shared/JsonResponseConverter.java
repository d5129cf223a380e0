package shared;

import java.io.IOException;
import java.io.UncheckedIOException;
import json.JsonAdapter;
import json.JsonMapper;
import net.ResponsePayload;
import rest.BodyConverter;

// Stand-in: JSON response converter.
public final class JsonResponseConverter implements BodyConverter {
	private final JsonAdapter adapter;

	public JsonResponseConverter(JsonMapper mapper, JsonAdapter adapter, int mode) {
		this.adapter = adapter;
	}

	@Override
	public Object convert(Object payload) {
		try {
			return adapter.adapter().fromJson(((ResponsePayload) payload).text());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

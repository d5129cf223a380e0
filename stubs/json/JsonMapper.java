package json;

import app.bridge.ServiceBridge;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.reflect.TypeToken;
import java.util.EnumSet;
import jsonsupport.InstanceFactory;

// Stand-in: JSON mapper over Gson.
public final class JsonMapper {
	private final Gson gson = new GsonBuilder().registerTypeAdapter(EnumSet.class, (InstanceCreator<?>) type -> {
		InstanceFactory factory = new ServiceBridge(type);
		return factory.create();
	}).create();

	public JsonAdapter adapterFor(typeinfo.TypeReference reference) {
		return new JsonAdapter(gson.getAdapter(TypeToken.get(reference.type())));
	}
}

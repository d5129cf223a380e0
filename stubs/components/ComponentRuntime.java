package components;

import android.content.Context;
import androidx.privacysandbox.ads.adservices.java.internal.TaggedCallback;
import di.ComponentLookup;
import events.Event;
import events.EventHandler;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in: component runtime; traced, one instance each; events.
public final class ComponentRuntime implements ComponentLookup {
	private final Context context;
	private final Map<String, ComponentDefinition> definitions = new HashMap<>();
	private final Map<String, Object> instances = new HashMap<>();
	private EventHandler handler;

	/**
	 * Only stores the definitions by name, while Firebase's runtime also checks here for
	 * dependency cycles and missing dependencies.
	 */
	public ComponentRuntime(Context context, List<ComponentDefinition> components) {
		this.context = context;
		components.forEach(definition -> definitions.put(definition.name, definition));
	}

	@Override
	public Object get(Class type) {
		return type == Context.class ? context : get(type.getName());
	}

	public Object get(String name) {
		if (!instances.containsKey(name)) instances.put(name, new TaggedCallback(2, name, definitions.get(name)).computeValue(this));
		return instances.get(name);
	}

	public void subscribe(EventHandler next) {
		handler = handler == null ? next : new TaggedCallback(0, handler, next);
	}

	public void publish(Event event) {
		if (handler != null) handler.dispatchEvent(event);
	}
}

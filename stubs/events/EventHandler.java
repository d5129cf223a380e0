package events;

// Stand-in: event handler.
public interface EventHandler {
	void dispatchEvent(Event event);
}

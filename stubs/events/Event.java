package events;

// Stand-in: event.
public record Event(Object payload) {}

package rest;

// Stand-in: body converter.
public interface BodyConverter {
	Object convert(Object value);
}

/*
 * Encodes one value into the given context object.
 */
package app.telemetry.encoding;

public interface ObjectEncoder {
	void encode(Object value, Object ctx);
}

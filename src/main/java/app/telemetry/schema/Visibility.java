/*
 * Declares DEFAULT, the only visibility a field descriptor can take.
 */
package app.telemetry.schema;

public enum Visibility {
	DEFAULT
}

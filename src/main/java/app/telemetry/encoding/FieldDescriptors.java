/*
 * Creates a FieldDescriptor by name, leaving its tag and visibility unset.
 */
package app.telemetry.encoding;

import app.telemetry.descriptors.FieldDescriptor;

public final class FieldDescriptors {
	public static FieldDescriptor of(String name) {
		return new FieldDescriptor(name);
	}
}

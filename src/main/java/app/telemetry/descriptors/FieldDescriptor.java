/*
 * Names a field and, once ProtoFields.tag has run on it, records its tag and visibility.
 */
package app.telemetry.descriptors;

import app.telemetry.schema.Visibility;

public final class FieldDescriptor {
	public final String name;
	public int tag;
	public Visibility visibility;

	public FieldDescriptor(String name) {
		this.name = name;
	}
}

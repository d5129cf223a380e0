/*
 * Assigns tags and visibility to field descriptors. tagThenNext finishes one field and starts the
 * next in a single call, so declarations can be chained.
 */
package app.telemetry.protobuf;

import app.telemetry.descriptors.FieldDescriptor;
import app.telemetry.encoding.FieldDescriptors;
import app.telemetry.schema.Visibility;

public final class ProtoFields {
	public static void tag(int tag, Visibility visibility, FieldDescriptor descriptor) {
		descriptor.tag = tag;
		descriptor.visibility = visibility;
	}

	/**
	 * The given descriptor is tagged before the next one is made; for example, (1, DEFAULT,
	 * nameField, "value") tags nameField with 1 and returns a new "value" descriptor.
	 */
	public static FieldDescriptor tagThenNext(int tag, Visibility visibility, FieldDescriptor descriptor, String next) {
		tag(tag, visibility, descriptor);
		return FieldDescriptors.of(next);
	}
}

/*
 * Singleton encoder for an error-code-and-duration record: loading the class registers protobuf
 * tags for both fields, and encode requires a non-null value and a context castable to
 * ObjectEncoderContext.
 */
package app.telemetry.schema;

import app.telemetry.descriptors.FieldDescriptor;
import app.telemetry.encoding.FieldDescriptors;
import app.telemetry.encoding.ObjectEncoder;
import app.telemetry.encoding.ObjectEncoderContext;
import app.telemetry.protobuf.ProtoFields;
import java.util.Objects;

public final class DurationErrorSchema implements ObjectEncoder {

  public static final DurationErrorSchema instance = new DurationErrorSchema();

  // "errorCode" gets tag 1, "durationMs" gets tag 2.
  static {
    FieldDescriptor errorCodeDescriptor = FieldDescriptors.of("errorCode");
    Visibility visibility = Visibility.DEFAULT;
    // The inner tagThenNext call runs first and assigns tag 1; the outer call then assigns tag 2
    // to whatever that call returns.
    ProtoFields.tag(
        2, visibility, ProtoFields.tagThenNext(1, visibility, errorCodeDescriptor, "durationMs"));
  }

  @Override
  public void encode(Object value, Object ctx) {
    Objects.requireNonNull(value);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
    throw null;
  }
}

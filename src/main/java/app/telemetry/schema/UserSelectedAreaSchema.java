/*
 * Singleton encoder for a record holding only a user-selected area, with its single protobuf tag
 * registered during class initialization.
 */
package app.telemetry.schema;

import app.telemetry.descriptors.FieldDescriptor;
import app.telemetry.encoding.FieldDescriptors;
import app.telemetry.encoding.ObjectEncoder;
import app.telemetry.encoding.ObjectEncoderContext;
import app.telemetry.protobuf.ProtoFields;
import java.util.Objects;

public final class UserSelectedAreaSchema implements ObjectEncoder {

  public static final UserSelectedAreaSchema instance = new UserSelectedAreaSchema();

  // "userSelectedArea" gets tag 1.
  static {
    FieldDescriptor userSelectedAreaDescriptor = FieldDescriptors.of("userSelectedArea");
    // With only one field, a single tag call is enough, so there is none of the tagThenNext
    // chaining the two-field schemas use.
    ProtoFields.tag(1, Visibility.DEFAULT, userSelectedAreaDescriptor);
  }

  @Override
  public void encode(Object value, Object ctx) {
    Objects.requireNonNull(value);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
    throw null;
  }
}

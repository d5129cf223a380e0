/*
 * Supplies a single FileAttribute on demand.
 */
package app.telemetry.schema;

import java.nio.file.attribute.FileAttribute;

public interface AttributeProvider {
	FileAttribute attribute();
}

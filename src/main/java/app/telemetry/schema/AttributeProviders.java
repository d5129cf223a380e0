/*
 * Offers one shared provider whose attribute, "rw-------", grants read and write to the file's
 * owner only.
 */
package app.telemetry.schema;

import app.bridge.ServiceBridge;
import java.nio.file.attribute.PosixFilePermissions;

public final class AttributeProviders {
	public static final AttributeProvider standard =
			new ServiceBridge(PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------")));
}

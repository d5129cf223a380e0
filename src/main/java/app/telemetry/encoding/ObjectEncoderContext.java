/*
 * Empty interface that declares no methods.
 */
package app.telemetry.encoding;

public interface ObjectEncoderContext {}

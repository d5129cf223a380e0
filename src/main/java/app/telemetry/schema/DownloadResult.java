/*
 * Reports only whether a download succeeded.
 */
package app.telemetry.schema;

public record DownloadResult(boolean isSuccess) {}

package measurement;

// Stand-in: measurement log.
public final class MeasurementLog {}

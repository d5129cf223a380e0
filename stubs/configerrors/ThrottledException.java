package configerrors;

// Stand-in: config fetch throttled.
public final class ThrottledException extends Exception {}

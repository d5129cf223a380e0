package time;

// Stand-in: clock.
public final class Clock {}

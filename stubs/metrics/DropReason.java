package metrics;

// Stand-in: drop reasons.
public enum DropReason {
	INVALID_PAYLOD
}

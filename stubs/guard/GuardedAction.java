package guard;

// Stand-in: guarded store work.
public interface GuardedAction {
	Object execute();
}

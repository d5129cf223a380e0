package remote;

// Stand-in: Play services call.
public interface RemoteCall {
	void execute(ApiClient client, Object source);
}

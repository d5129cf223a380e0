package remote;

// Stand-in: bound Play services client.
public interface RemoteClient {
	Object getService();
}

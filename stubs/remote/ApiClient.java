package remote;

// Stand-in: Play services client.
public interface ApiClient {}

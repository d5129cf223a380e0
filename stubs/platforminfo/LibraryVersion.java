package platforminfo;

// Stand-in: library version.
public record LibraryVersion(String name, String version) {}

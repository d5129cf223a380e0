package platforminfo;

// Stand-in: library version reader.
public interface VersionExtractor {}

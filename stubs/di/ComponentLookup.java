package di;

// Stand-in: component lookup.
public interface ComponentLookup {
	Object get(Class type);
}

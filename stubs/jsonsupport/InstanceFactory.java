package jsonsupport;

// Stand-in: JSON instance factory.
public interface InstanceFactory {
	Object create();
}

package components;

// Stand-in: component definition.
public final class ComponentDefinition {
	public final String name;
	public final InstanceFactory factory;

	public ComponentDefinition(String name, InstanceFactory factory) {
		this.name = name;
		this.factory = factory;
	}
}

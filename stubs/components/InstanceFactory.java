package components;

import di.ComponentLookup;

// Stand-in: component factory.
public interface InstanceFactory {
	Object computeValue(ComponentLookup lookup);
}

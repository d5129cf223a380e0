package typeinfo;

import java.lang.reflect.Type;

// Stand-in: type reference.
public record TypeReference(Type type) {}

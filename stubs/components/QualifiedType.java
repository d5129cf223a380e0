package components;

// Stand-in: qualified type.
public record QualifiedType(String qualifier, Class<?> type) {}

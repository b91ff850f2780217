package unnamed;

/**
 * Lookup contract mapping a class to its TypeAdapter2, with a presence check.
 */
public interface TypeRegistry {
	TypeAdapter2 getAdapter(Class aClass);

	boolean hasAdapter(Class aClass);
}

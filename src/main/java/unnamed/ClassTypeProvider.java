/*
 * Declares one accessor that reports a Class object for its implementer.
 */
package unnamed;

public interface ClassTypeProvider {
    Class<?> getType();
}

/*
 * Lets callers get the SchemaInfo for a class and check whether a class is supported at all.
 */
package unnamed;

public interface ClassResolver2 {
    SchemaInfo getWrapper(Class cls);

    boolean isSupported(Class cls);
}

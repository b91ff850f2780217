/*
 * Interface for objects that expose a TypeDescriptor2 through getType.
 */
package unnamed;

public interface HasType {
    TypeDescriptor2 getType();
}

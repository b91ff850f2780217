/*
 * Declares a TypedBase of T as a TypedSource and adds no members.
 */
package unnamed;

public interface TypedSource<T> extends TypedBase<T> {}

/*
 * Exposes one boolean query, isAvailable, for implementers to answer.
 */
package unnamed;

public interface FlagProvider2 {
    boolean isAvailable();
}

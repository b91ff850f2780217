package unnamed;

/**
 * Declares one method, release, with no arguments and no result.
 */
public interface Releasable {
    void release();
}

package unnamed;

/**
 * Has no state, and its only member does nothing.
 */
public final class NoOps {
    // Intentionally does nothing.
    public static void noop() {}
}

/*
 * A static, null-safe blank check.
 */
package unnamed;

/** String checks of the older classes. */
public final class StringUtil {
    private StringUtil() {
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String value) {
        // trim() drops spaces and control characters at both ends, so a string of only spaces and
        // tabs counts as blank.
        return value == null || value.trim().isEmpty();
    }
}

/*
 * Holds DEFAULT_VALUE, set to zero in the static initializer, which also compiles a lazy ${...}
 * pattern.
 */
package unnamed;

import java.util.regex.Pattern;

public final class PlaceholderPatterns {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // The compiled pattern is not kept.
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}

/*
 * Holds two shared caches that are created once, when the class first loads. The static
 * initializer also reads PatternHolder.PATTERN, which initializes PatternHolder at the same time.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public final class CacheRegistry {
    public static final Caches.Cache primaryCache;
    public static final Caches.Cache secondaryCache;

    static {
        primaryCache = new Caches.Cache<>();
        secondaryCache = new Caches.Cache<>();
        Charset utf8 = StandardCharsets.UTF_8;
        Pattern pattern = PatternHolder.PATTERN;
    }
}

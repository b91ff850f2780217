/*
 * Declares two ways to look up a text by locale and key, each given a default value.
 */
package unnamed;

import java.util.Locale;

public interface LocalizedStringResolver {
    String translate(Locale locale, String key, String defaultValue);

    String translateOrDefault(Locale locale, String key, String defaultValue);
}

/*
 * Wraps an Android LocaleList in a LocaleListWrapper and builds one from a comma-separated list of
 * language tags, returning the shared EMPTY instance for null or empty input. LocaleHelper decides
 * whether two locales count as a match by language, pseudo-locale status, script and country.
 * Equality goes through the wrapper's equals, while hashCode and toString read the wrapped list
 * directly.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final LocaleListCompat EMPTY;
    public final LocaleListWrapper impl;

    public static final class Api24Impl {
        public static LocaleList create(Locale... localeArr) {
            return new LocaleList(localeArr);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }

    public static final class LocaleHelper {
        public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

        public static Locale forLanguageTag(String str) {
            return Locale.forLanguageTag(str);
        }

        public static boolean isMatchingLocale(Locale locale, Locale locale2) {
            if (locale.equals(locale2)) {
                return true;
            }
            if (!locale.getLanguage().equals(locale2.getLanguage())) {
                return false;
            }
            // Pseudo-locales only match themselves
            Locale[] localeArr = PSEUDO_LOCALES;
            int length = localeArr.length;
            boolean z = false;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                if (localeArr[i].equals(locale)) {
                    z = true;
                    break;
                }
                i++;
            }
            if (z) {
                return false;
            }
            Locale[] localeArr2 = PSEUDO_LOCALES;
            int length2 = localeArr2.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length2) {
                    break;
                }
                if (localeArr2[i2].equals(locale2)) {
                    z = true;
                    break;
                }
                i2++;
            }
            if (z) {
                return false;
            }
            // Compare scripts after adding likely subtags; fall back to the country
            String script = IcuLocales.getScript(IcuLocales.addLikelySubtags(IcuLocales.forLocale(locale)));
            // Example: en and en-GB both gain the Latn script, so they match even though their
            // countries differ; when the first locale yields no script, an empty country on it
            // matches any second locale.
            if (!script.isEmpty()) {
                return script.equals(IcuLocales.getScript(IcuLocales.addLikelySubtags(IcuLocales.forLocale(locale2))));
            }
            String country = locale.getCountry();
            return country.length() == 0 || country.equals(locale2.getCountry());
        }
    }

    static {
        // EMPTY wraps a LocaleList built from no locales and is shared by every forLanguageTags
        // call with null or empty input.
        LocaleList create = Api24Impl.create();
        EMPTY = new LocaleListCompat(new LocaleListWrapper(create));
    }

    public LocaleListCompat(LocaleListWrapper localeListWrapper) {
        this.impl = localeListWrapper;
    }

    public static LocaleListCompat forLanguageTags(String localeList) {
        if (localeList == null || localeList.isEmpty()) {
            return EMPTY;
        }
        // The -1 limit keeps trailing empty strings, so "en,da," yields three tags, the last one
        // empty; each tag becomes one Locale in the same order.
        String[] tags = localeList.split(",", -1);
        int length = tags.length;
        Locale[] localeArr = new Locale[length];
        for (int i = 0; i < length; i++) {
            localeArr[i] = LocaleHelper.forLanguageTag(tags[i]);
        }
        // The LocaleList constructor rejects repeated locales, so input such as "en,en" throws
        // IllegalArgumentException here.
        LocaleList create = Api24Impl.create(localeArr);
        return new LocaleListCompat(new LocaleListWrapper(create));
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LocaleListCompat)) {
            return false;
        }
        return this.impl.equals(((LocaleListCompat) obj).impl);
    }

    @Override
    public final int hashCode() {
        // Hashes only impl.list while equals defers to the wrapper's equals, so the two agree only
        // as long as the wrapper compares by that list.
        return this.impl.list.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.list.toString();
    }
}

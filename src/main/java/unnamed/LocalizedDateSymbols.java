/*
 * Caches per-locale date names from DateFormatSymbols in a one-based layout, with Monday as
 * weekday 1 and January as month 1. It also keeps case-insensitive maps from names back to
 * numbers, plus the longest name lengths. forLocale is the entry point: it uses the default locale
 * for null and shares one instance per locale through a concurrent map. The constructor reorders
 * the arrays first, then builds the lookup maps from them, then measures the lengths.
 */
package unnamed;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalizedDateSymbols {
    public static final ConcurrentHashMap<Locale, LocalizedDateSymbols> CACHE = new ConcurrentHashMap<>();
    public final String[] eras;
    public final String[] weekdays;
    public final String[] shortWeekdays;
    public final String[] months;
    public final String[] shortMonths;
    public final String[] amPmStrings;
    public final TreeMap<String, Integer> eraLookup;
    public final TreeMap<String, Integer> weekdayLookup;
    public final TreeMap<String, Integer> monthLookup;
    public final int maxEraLength;
    public final int maxWeekdayLength;
    public final int maxMonthLength;
    public final int maxAmPmLength;

    public LocalizedDateSymbols(Locale locale) {
        DateFormatSymbols symbols = DateTimeHelper.getDateFormatSymbols(locale);
        eras = symbols.getEras();
        // Reorder so that index 1 is Monday and index 7 is Sunday
        String[] sourceWeekdays = symbols.getWeekdays();
        String[] reorderedWeekdays = new String[8];
        for (int day = 1; day < 8; day++) {
            // DateFormatSymbols puts Sunday at 1 and Saturday at 7, so day d reads source d+1 for
            // d below 7 and Sunday for 7; for example, day 1 reads source 2, Monday. Slot 0 stays
            // null.
            reorderedWeekdays[day] = sourceWeekdays[day < 7 ? day + 1 : 1];
        }
        weekdays = reorderedWeekdays;
        String[] sourceShortWeekdays = symbols.getShortWeekdays();
        String[] reorderedShortWeekdays = new String[8];
        for (int day = 1; day < 8; day++) {
            reorderedShortWeekdays[day] = sourceShortWeekdays[day < 7 ? day + 1 : 1];
        }
        shortWeekdays = reorderedShortWeekdays;
        // Shift months to be indexed from 1
        String[] sourceMonths = symbols.getMonths();
        String[] shiftedMonths = new String[13];
        for (int month = 1; month < 13; month++) {
            // Source index 0 is January, so month 1 reads source 0. Slot 0 stays null, and any
            // source entry past twelve is not copied.
            shiftedMonths[month] = sourceMonths[month - 1];
        }
        months = shiftedMonths;
        String[] sourceShortMonths = symbols.getShortMonths();
        String[] shiftedShortMonths = new String[13];
        for (int month = 1; month < 13; month++) {
            shiftedShortMonths[month] = sourceShortMonths[month - 1];
        }
        shortMonths = shiftedShortMonths;
        amPmStrings = symbols.getAmPmStrings();
        // Boxed numbers 0 to 12 are shared by every map, so a name at array index i maps to the
        // number i.
        Integer[] values = new Integer[13];
        for (int index = 0; index < 13; index++) {
            values[index] = index;
        }
        // Case-insensitive ordering lets "monday" and "MONDAY" find the same key.
        eraLookup = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        putAll(eraLookup, eras, values);
        if ("en".equals(locale.getLanguage())) {
            // For English, BCE and CE are added as aliases of eras 0 and 1, next to the names
            // taken from the symbols.
            eraLookup.put("BCE", values[0]);
            eraLookup.put("CE", values[1]);
        }
        weekdayLookup = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        putAll(weekdayLookup, weekdays, values);
        putAll(weekdayLookup, shortWeekdays, values);
        for (int day = 1; day <= 7; day++) {
            // The digits 1 to 7 map to themselves, so "3" parses as Wednesday in this Monday-first
            // layout.
            weekdayLookup.put(String.valueOf(day).intern(), values[day]);
        }
        monthLookup = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        putAll(monthLookup, months, values);
        putAll(monthLookup, shortMonths, values);
        for (int month = 1; month <= 12; month++) {
            monthLookup.put(String.valueOf(month).intern(), values[month]);
        }
        maxEraLength = maxLength(eras);
        maxWeekdayLength = maxLength(weekdays);
        maxLength(shortWeekdays);
        maxMonthLength = maxLength(months);
        maxLength(shortMonths);
        maxAmPmLength = maxLength(amPmStrings);
    }

    public static void putAll(TreeMap<String, Integer> map, String[] names, Integer[] values) {
        // values must have at least names.length entries, or an ArrayIndexOutOfBoundsException
        // follows. The loop walks from the last index down and skips null entries, such as slot 0.
        // When two names are equal ignoring case, the one at the lower index is put last and wins.
        int index = names.length;
        while (--index >= 0) {
            String name = names[index];
            if (name != null) {
                map.put(name, values[index]);
            }
        }
    }

    public static LocalizedDateSymbols forLocale(Locale locale) {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        LocalizedDateSymbols symbols = CACHE.get(locale);
        if (symbols == null) {
            symbols = new LocalizedDateSymbols(locale);
            // Two threads may build instances for the same locale at once; putIfAbsent keeps the
            // first one stored, and every caller returns that one.
            LocalizedDateSymbols existing = CACHE.putIfAbsent(locale, symbols);
            if (existing != null) {
                symbols = existing;
            }
        }
        return symbols;
    }

    public static int maxLength(String[] names) {
        // Null entries are skipped, so an empty or all-null array gives 0.
        int index = names.length;
        int max = 0;
        while (--index >= 0) {
            String name = names[index];
            if (name != null) {
                int length = name.length();
                if (length > max) {
                    max = length;
                }
            }
        }
        return max;
    }
}

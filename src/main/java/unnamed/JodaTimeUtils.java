/*
 * Small Joda-Time helpers. A null chronology falls back to ISOChronology.U(), and
 * DateFormatSymbols come from a reflective getInstance call with a constructor fallback. Zone ids
 * are resolved into a map, and any id whose lookup throws is skipped.
 */
package unnamed;

import java.text.DateFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ISOChronology;

public final class JodaTimeUtils
{
    /**
     * Atomic holder for a shared map from names to zones. It starts out null until something sets
     * it.
     */
    public static final AtomicReference<Map<String, DateTimeZone>> timeZoneCache = new AtomicReference<>();
    
    public static final TimeChronology withDefaultChronology(final TimeChronology chronology) {
        if (chronology == null) {
            final ISOChronology isoChronology = ISOChronology.U();
            return isoChronology;
        }
        return chronology;
    }
    
    public static final DateFormatSymbols getDateFormatSymbols(final Locale locale) {
        try {
            // Any exception from the reflective lookup or the invoke falls back to new
            // DateFormatSymbols(locale).
            return (DateFormatSymbols)DateFormatSymbols.class.getMethod("getInstance", Locale.class).invoke(null, locale);
        }
        catch (final Exception ex) {
            return new DateFormatSymbols(locale);
        }
    }
    
    public static void putTimeZone(final LinkedHashMap map, final String key, final String zoneId) {
        try {
            // If DateTimeZone.d throws a RuntimeException, the key is left out and the caller
            // carries on.
            map.put(key, DateTimeZone.d(zoneId));
        }
        catch (final RuntimeException ex) {}
    }
    
    public static final class Holder
    {
    }
}

/*
 * Contract for printers that write a date-time to an Appendable, either from an instant with
 * chronology, offset, zone and locale, or from a partial date and locale.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

import org.joda.time.DateTimeZone;

public interface InternalDateTimePrinter {
    int estimatePrintedLength();

    void printTo(Appendable appendable, long instant, TimeChronology chronology, int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException;

    void printTo(Appendable appendable, PartialDate partial, Locale locale) throws IOException;
}

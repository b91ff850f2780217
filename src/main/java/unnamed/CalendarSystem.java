/*
 * Declares, without implementing, a calendar abstraction built on Joda-Time types: a time zone,
 * variants re-based to UTC or another zone, one accessor per time unit and per date-time field,
 * and conversions from dates and year, month and day values to long instants. Every member is
 * abstract, so a concrete calendar supplies all behaviour.
 */
package unnamed;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * Subclasses must implement every accessor, toString included; nothing here has a default.
 */
public abstract class CalendarSystem {

    public CalendarSystem() {
        super();
    }

    @Override
    public abstract String toString();

    public abstract DateTimeZone getZone();

    /**
     * Both zone methods return a CalendarSystem, so callers should keep using the returned value
     * to get the new zone.
     */
    public abstract CalendarSystem withUTC();

    public abstract CalendarSystem withZone(DateTimeZone zone);

    /**
     * Accessors typed CalendarDurationField stand for units of time such as seconds or days, while
     * those typed CalendarField stand for positions within a larger unit, such as minute of hour
     * or day of month.
     */
    public abstract CalendarDurationField getMillis();

    public abstract CalendarField getMillisOfSecond();

    public abstract CalendarField getMillisOfDay();

    public abstract CalendarDurationField getSeconds();

    public abstract CalendarField getSecondOfMinute();

    public abstract CalendarField getSecondOfDay();

    public abstract CalendarDurationField getMinutes();

    public abstract CalendarField getMinuteOfHour();

    public abstract CalendarField getMinuteOfDay();

    public abstract CalendarDurationField getHours();

    public abstract CalendarField getHourOfDay();

    public abstract CalendarField getHourOfHalfday();

    public abstract CalendarField getClockhourOfDay();

    public abstract CalendarField getClockhourOfHalfday();

    public abstract CalendarDurationField getHalfdays();

    public abstract CalendarField getHalfdayOfDay();

    public abstract CalendarDurationField getDays();

    public abstract CalendarField getDayOfWeek();

    public abstract CalendarField getDayOfMonth();

    public abstract CalendarField getDayOfYear();

    public abstract CalendarDurationField getWeeks();

    public abstract CalendarField getWeekOfWeekyear();

    public abstract CalendarDurationField getWeekyears();

    public abstract CalendarDurationField getMonths();

    public abstract CalendarField getMonthOfYear();

    public abstract CalendarDurationField getYears();

    public abstract CalendarField getYear();

    public abstract CalendarField getYearOfEra();

    public abstract CalendarField getYearOfCentury();

    public abstract CalendarField getCenturyOfEra();

    public abstract CalendarDurationField getCenturies();

    public abstract CalendarField getWeekyear();

    public abstract CalendarField getWeekyearOfCentury();

    public abstract CalendarDurationField getEras();

    public abstract CalendarField getEra();

    public abstract long toMillis(LocalDate date);

    /**
     * Year, month, day and millis arrive as plain ints; any range checking is left to the
     * subclass.
     */
    public abstract long getDateTimeMillis(int year, int monthOfYear, int dayOfMonth, int millis);

    public abstract long getYearMillis(int year);

    /**
     * Combines a long instant with a long amount and yields a new long; neither argument carries a
     * unit, so the subclass decides how value is applied.
     */
    public abstract long add(long instant, long value);
}

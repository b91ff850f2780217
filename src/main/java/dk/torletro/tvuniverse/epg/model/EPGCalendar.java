/*
 * Provides a calendar in the shared time zone, set from the server clock, whose day fields follow
 * an EPG day that starts at 06:00.
 */
package dk.torletro.tvuniverse.epg.model;

import java.util.GregorianCalendar;

import unnamed.CalendarFactory;
import unnamed.ServerClock;

public class EPGCalendar extends GregorianCalendar {
    /**
     * Private, so instances come only from now().
     */
    private EPGCalendar() {
        super(CalendarFactory.timeZone);
    }

    public static EPGCalendar now() {
        EPGCalendar epgCalendar = new EPGCalendar();
        epgCalendar.setTime(ServerClock.currentDate());
        return epgCalendar;
    }

    public static boolean isSameDayAsToday(EPGCalendar otherCalendar) {
        // Compares only the shifted DAY_OF_YEAR values and does not compare the year.
        return now().get(DAY_OF_YEAR) == otherCalendar.get(DAY_OF_YEAR);
    }

    // An EPG day starts at 06:00, so earlier hours count as the previous day.
    @Override
    public final int get(int field) {
        if ((field == DAY_OF_YEAR || field == DAY_OF_MONTH) && super.get(HOUR_OF_DAY) < 6) {
            // Steps back a day, reads the field and then steps forward again, so the instant is
            // left as it was. For example, 03:00 on 10 March reports DAY_OF_MONTH 9.
            add(DAY_OF_YEAR, -1);
            int result = super.get(field);
            add(DAY_OF_YEAR, 1);
            return result;
        }
        return super.get(field);
    }
}

/*
 * Holds one time-slot entry of the EPG menu: its start and end as Dates, a TimeslotType and a page
 * index. The entry is Serializable. getLabel turns the slot into text with an hour-only formatter,
 * in a shape that depends on the type. The calendar getters return the stored instants inside
 * EPGCalendar objects.
 */
package dk.torletro.tvuniverse.epg;

import android.content.Context;
import android.text.format.DateFormat;

import dk.torletro.tvuniverse.epg.model.EPGCalendar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import yiuo.mobile.tv.R;

/**
 * A model for a menu item. This can be a normal timeslot or the now and next timeslot
 */
public class VerticalSlidingMenuItem implements Serializable {
	
	/**
	 * Hour-only formatter from the locale's best pattern for the "HH" skeleton. A REGULAR slot
	 * from 18:00 to 21:00 is labelled "18 - 21" in a 24-hour locale.
	 */
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(),"HH"), Locale.getDefault());
    private int pageIndex;

	public enum TimeslotType {
		REGULAR,
		BEFORE_NOW_AND_NEXT,
		NOW_AND_NEXT,
		AFTER_NOW_AND_NEXT
	}

	private Date from;
	private Date to;
	private TimeslotType type;

	
	public VerticalSlidingMenuItem(Calendar from, Calendar to, TimeslotType type, int index) {
		// getTime gives a new Date, so later changes to the Calendars passed in do not affect the
		// item.
		this.from = from.getTime();
		this.to = to.getTime();
		this.type = type;
		this.pageIndex = index;
	}

	public String getLabel(Context context){
		switch (this.type) {
		case REGULAR:
			return timeFormat.format(from)+ " - "+ timeFormat.format(to);
		case BEFORE_NOW_AND_NEXT:
			// The before-slot label shows only the start hour, and the after-slot label (below)
			// shows only the end hour, each filled into a string resource.
			return context.getResources().getString(R.string.DateUtilTimeTillNow,timeFormat.format(from)) ;
		case NOW_AND_NEXT:
			return context.getResources().getString(R.string.DateUtilNowAndNext);
		case AFTER_NOW_AND_NEXT:
			return context.getResources().getString(R.string.DateUtilNowTillTime,timeFormat.format(to));
		default:
			return null;
		}
	}
	
	public EPGCalendar getFromCalendar(){
		// The time that now() supplies is replaced at once by setTime, so the result holds the
		// stored start.
		EPGCalendar cal = EPGCalendar.now();
		cal.setTime(from);
		return cal;
	}
	
	public EPGCalendar getToCalendar(){
		EPGCalendar cal = EPGCalendar.now();
		cal.setTime(to);
		return cal;
	}

	public TimeslotType getType() {
		return type;
	}

	public boolean isNowAndNext() {
		return type == TimeslotType.NOW_AND_NEXT;
	}

	public int getPageIndex() {
		return this.pageIndex;
	}

}

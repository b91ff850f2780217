/*
 * Shows a horizontal strip of day cells. It starts seven days before the factory calendar's date
 * and ends before a bound eight days ahead, and it marks one day of the month as selected. Cells
 * are found by day of month, which is unique because the range is at most sixteen days. Tapping a
 * cell posts a datePickerClick event in seconds and moves the selection. While the view is
 * attached, TimeChangeReceiver moves the selection on setTime and newTime events.
 */
package dk.torletro.tvuniverse.epg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dk.torletro.base.presenter.PresenterReceiver;
import dk.torletro.tvuniverse.epg.model.EPGCalendar;

import java.io.Serializable;
import java.util.Calendar;

import org.koin.java.KoinJavaComponent;

import unnamed.CalendarFactory;
import unnamed.DateSettings;
import unnamed.ImageLoaderFactory;
import unnamed.ScrollToViewRunnable;
import unnamed.ServerClock;
import unnamed.ThemeResolver;

import yiuo.mobile.tv.R;

public class DatePickerView extends LinearLayout implements View.OnTouchListener {
    /**
     * Keys are days of the month, 1 to 31, which is how setNewDay finds the old and new cells.
     */
    public final SparseArray<DayCell> dayViewsByDay = new SparseArray();
    public final TimeChangeReceiver timeReceiver = new TimeChangeReceiver();
    public final DateSettings dateSettings = (DateSettings) KoinJavaComponent.get(DateSettings.class, null, null);
    /**
     * Holds a day of the month, not a full date.
     */
    public int selectedDay;
    /**
     * This is the cell whose day matched selectedDay when the strip was built. It stays null if no
     * cell matched.
     */
    public View todayView;

    public DatePickerView(Context context) {
        super(context);
        this.init(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Paired with onTouch, which returns true.
        this.setOnTouchListener(this);
        this.setBackgroundColor(ThemeResolver.INSTANCE.resolveColor(this.getContext(), R.attr.backgroundPrimary));
        RelativeLayout container = new RelativeLayout(this.getContext());
        LinearLayout datePickerLinearLayout = new LinearLayout(this.getContext());
        datePickerLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        Calendar selectedCalendar = CalendarFactory.create();
        this.dateSettings.getClass();
        // This is the exclusive end of the strip: cells are made while the running date is before
        // it.
        selectedCalendar.add(Calendar.DAY_OF_MONTH, 8);
        Calendar currentCalendar = CalendarFactory.create();
        boolean showNow = false;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DatePickerView);
            // Reads the view's first styled attribute, whose default is false.
            showNow = array.getBoolean(0, false);
            array.recycle();
        }

        if (showNow) {
            // Uses the EPG day, so between 00:00 and 05:59 the previous date is marked as today.
            this.selectedDay = EPGCalendar.now().get(Calendar.DAY_OF_MONTH);
            // Both bounds are moved to hour 12 so they compare at the same hour.
            currentCalendar.set(Calendar.HOUR_OF_DAY, 12);
            selectedCalendar.set(Calendar.HOUR_OF_DAY, 12);
        } else {
            this.selectedDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
        }

        // The running date starts seven days back and moves forward one day per cell.
        currentCalendar.add(Calendar.DAY_OF_MONTH, -7);
        LayoutInflater inflater = LayoutInflater.from(context);

        while(currentCalendar.compareTo(selectedCalendar) < 0) {
            View dateCellView = inflater.inflate(R.layout.epg_date_picker_day, datePickerLinearLayout, false);
            datePickerLinearLayout.addView(dateCellView);
            String dayOfWeek = "";
            int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
            // The matching cell gets the "today" label and is remembered for scrolling and for
            // clicks.
            if (this.selectedDay == day) {
                dayOfWeek = this.getContext().getString(R.string.DateUtilToday);
                this.todayView = dateCellView;
            } else {
                switch(currentCalendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        dayOfWeek = this.getContext().getString(R.string.DateUtilSunday);
                        break;
                    case Calendar.MONDAY:
                        dayOfWeek = this.getContext().getString(R.string.DateUtilMonday);
                        break;
                    case Calendar.TUESDAY:
                        dayOfWeek = this.getContext().getString(R.string.DateUtilTuesday);
                        break;
                    case Calendar.WEDNESDAY:
                        dayOfWeek = this.getContext().getString(R.string.DateUtilWednesday);
                        break;
                    case Calendar.THURSDAY:
                        dayOfWeek = this.getContext().getString(R.string.DateUtilThursday);
                        break;
                    case Calendar.FRIDAY:
                        dayOfWeek = this.getContext().getString(R.string.DateUtilFriday);
                        break;
                    case Calendar.SATURDAY:
                        dayOfWeek = this.getContext().getString(R.string.DateUtilSaturday);
                }
            }

            // Copied because currentCalendar keeps advancing, and each cell needs its own date.
            Calendar dateCopy = CalendarFactory.create();
            dateCopy.setTime(currentCalendar.getTime());
            DayCell dayCell = new DayCell(dateCellView, dateCopy, dayOfWeek);
            this.dayViewsByDay.put(day, dayCell);
            currentCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centers the row of cells inside the container.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(datePickerLinearLayout, lp);
        this.addView(container);
    }

    public View getTodayView() {
        return this.todayView;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering in onDetachedFromWindow keep the receiver active only
        // while the view is attached.
        ImageLoaderFactory.register(this.getContext(), EpgPresenter.class, this.timeReceiver, new EpgPresenter.Event[]{EpgPresenter.Event.setTime, EpgPresenter.Event.newTime});
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ImageLoaderFactory.unregister(this.getContext(), this.timeReceiver);
    }

    /**
     * Example: 86,400 s becomes 86,400,000 ms, and that date's day of month is selected.
     */
    private void setDay(long timeInSeconds) {
        Calendar calendar = CalendarFactory.create();
        calendar.setTimeInMillis(timeInSeconds * 1000L);
        this.setNewDay(calendar.get(Calendar.DAY_OF_MONTH));
    }

    // Consumes all touches on the picker background.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Does nothing when the day is unchanged. Otherwise it refreshes the old and new cells. A day
     * with no cell still becomes selectedDay, but no cell is highlighted.
     */
    public void setNewDay(int day) {
        if (day != this.selectedDay) {
            int previousSelectedDay = this.selectedDay;
            this.selectedDay = day;
            SparseArray<DayCell> arr = this.dayViewsByDay;
            DayCell previousDay = arr.get(previousSelectedDay);
            if (previousDay != null) {
                previousDay.updateSelection();
            }

            DayCell newDay = arr.get(this.selectedDay);
            if (newDay != null) {
                newDay.updateSelection();
            }
        }

    }

    /**
     * Binds one day cell's texts to its date, shows the selected state and handles taps.
     */
    public final class DayCell implements View.OnClickListener {
        public final Calendar date;
        public final TextView dateText;
        public final TextView dayOfWeekText;

        public DayCell(View itemView, Calendar date, String dayOfTheWeek) {
            this.date = date;
            this.dateText = (TextView)itemView.findViewById(R.id.tvguide_date_picker_date);
            this.dateText.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
            this.dayOfWeekText = (TextView)itemView.findViewById(R.id.tvguide_date_picker_day_of_week);
            this.dayOfWeekText.setText(dayOfTheWeek);
            itemView.setOnClickListener(this);
            this.updateSelection();
        }

        public final void updateSelection() {
            // Selection compares day of month only.
            boolean isSelected = this.date.get(Calendar.DAY_OF_MONTH) == DatePickerView.this.selectedDay;
            this.dateText.setSelected(isSelected);
            this.dayOfWeekText.setSelected(isSelected);
        }

        @Override
        public final void onClick(View v) {
            // For today's cell, the stored date is overwritten with the server's current time, so
            // the posted instant is "now" and not the time the strip was built.
            if (DatePickerView.this.todayView == v) {
                this.date.setTimeInMillis(ServerClock.millis());
            }

            long seconds = this.date.getTimeInMillis() / 1000L;
            // The fragment's DatePickerClickReceiver handles this event when it is registered.
            ImageLoaderFactory.post(DatePickerView.this.getContext(), EpgPresenter.class, EpgPresenter.Event.datePickerClick, seconds);
            DatePickerView.this.setNewDay(this.date.get(Calendar.DAY_OF_MONTH));

            // Find the enclosing horizontal scroll view, if any.
            ViewParent searchTarget;
            // Walks up the parents until it finds a HorizontalScrollView or runs out of parents.
            for(searchTarget = DatePickerView.this.getParent(); searchTarget != null && !(searchTarget instanceof HorizontalScrollView); searchTarget = searchTarget.getParent()) {
            }

            if (searchTarget instanceof HorizontalScrollView) {
                HorizontalScrollView scrollView = (HorizontalScrollView)searchTarget;
                // Posted so that it runs after the current event has been handled.
                scrollView.post(new ScrollToViewRunnable(0, v, scrollView));
            }

        }
    }

    /**
     * Data is expected to be a Long count of seconds. Events other than setTime and newTime fall
     * through the switch unhandled.
     */
    public final class TimeChangeReceiver extends PresenterReceiver<EpgPresenter.Event> {
        public TimeChangeReceiver() {
            super(EpgPresenter.Event.class);
        }

        @Override
        public final void onEvent(EpgPresenter.Event event, Serializable data) {
            switch (event) {
                case setTime:
                case newTime:
                    DatePickerView.this.setDay(((Long) data));
            }
        }
    }
}

/*
 * Shows one channel's programs for one EPG day, together with a horizontal date picker. onCreate
 * turns the CURRENT_DATE argument into 06:00 of its EPG day. onCreateView fills the logo and date
 * header, asks the view model for that day's programs and centers today's picker cell after the
 * first layout. ProgramsObserver swaps the results into the list adapter. While the fragment is
 * resumed, DatePickerClickReceiver handles the presenter's datePickerClick events: it rewrites the
 * header, reloads programs for the picked day and hides the picker.
 */
package dk.torletro.tvuniverse.epg.singlechannelguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dk.soltanex.epg.models.EpgChannel;
import dk.soltanex.epg.models.TvProgram;
import dk.torletro.base.presenter.PresenterReceiver;
import dk.torletro.tvuniverse.epg.view.DatePickerView;
import dk.torletro.tvuniverse.epg.view.EpgPresenter;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.koin.androidx.scope.FragmentExtKt;
import org.koin.core.scope.Scope;
import org.koin.java.KoinJavaComponent;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import unnamed.BaseFragment;
import unnamed.CalendarFactory;
import unnamed.ClickAction;
import unnamed.DeferredValue;
import unnamed.ImageLoader;
import unnamed.ImageLoaderFactory;
import timber.log.Timber;
import unnamed.ProgramListAdapter;
import unnamed.ProgramScrollListener;
import unnamed.ProgramTimes;
import unnamed.ProgramsViewModel;

import yiuo.mobile.tv.R;

public class SingleChannelGuideFragment extends BaseFragment {

    /**
     * This is a Koin lazy handle, not the view model itself. Each use casts it to kotlin.Lazy and
     * calls getValue().
     */
    public final Object programsViewModel = KoinJavaComponent.inject(ProgramsViewModel.class);
    private final kotlin.Lazy<Scope> fragmentScope = FragmentExtKt.fragmentScope(this, false);
    public EpgPresenter presenter;
    public final DatePickerClickReceiver datePickerClickReceiver = new DatePickerClickReceiver();
    public EpgChannel channel;
    public TextView dateTextView;
    public HorizontalScrollView datePickerScrollView;
    public DatePickerView datePicker;
    public Date selectedDate;
    public ProgramListAdapter programAdapter;
    public ListView programListView;
    /**
     * Runs once after layout and scrolls the strip so that today's cell sits in the middle. The
     * offset is the cell's center in window coordinates minus half the scroll view's width. For
     * example, a cell at x=700 with width 100 and a view width of 400 gives 700+50-200 = 550,
     * which is added to scrollX.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener scrollToTodayListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            View todayView = SingleChannelGuideFragment.this.datePicker.getTodayView();
            if (todayView != null) {
                int[] screenPos = new int[2];
                todayView.getLocationInWindow(screenPos);
                int x = screenPos[0];
                int offset = x + (todayView.getWidth() / 2) - (SingleChannelGuideFragment.this.datePickerScrollView.getWidth() / 2);
                View scrollView = SingleChannelGuideFragment.this.datePickerScrollView;
                scrollView.setScrollX(scrollView.getScrollX() + offset);
            }

            // Removed on the first call, even when no today cell exists, so later layouts do not
            // scroll the strip again.
            SingleChannelGuideFragment.this.datePicker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    /**
     * Only acts when the picker is visible. It starts the slide-out animation and then sets GONE,
     * so calling it again does nothing.
     */
    public static void hideScrollView(SingleChannelGuideFragment fragment) {
        if (fragment.datePickerScrollView.getVisibility() == View.VISIBLE) {
            Animation slideOutRight = AnimationUtils.loadAnimation(fragment.requireActivity(), R.anim.slide_out_bottom);
            fragment.datePickerScrollView.startAnimation(slideOutRight);
            fragment.datePickerScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment has no arguments.
        this.channel = (EpgChannel) this.requireArguments().getParcelable("CHANNEL");
        Calendar calendar = CalendarFactory.create();
        // When no CURRENT_DATE is supplied, the current time from the factory calendar is used.
        long timeStamp = this.requireArguments().getLong("CURRENT_DATE", calendar.getTimeInMillis());
        calendar.setTimeInMillis(timeStamp);
        // Hours before 06:00 still belong to the previous EPG day.
        if (calendar.get(Calendar.HOUR_OF_DAY) < 6) {
            // Example: 02:30 on the 5th becomes the 4th, and the next lines pin it to 06:00:00.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        this.selectedDate = calendar.getTime();
        // Given savedInstanceState, so the presenter can restore its own state.
        this.presenter = new EpgPresenter(this.requireActivity(), savedInstanceState);
    }

    @Override
    public Scope getScope() {
        return fragmentScope.getValue();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.getClass();
        }
    }

    // Pauses the presenter and stops the date picker click listening.
    @Override
    public final void onPause() {
        super.onPause();
        this.presenter.pause();
        ImageLoaderFactory.unregister(this.requireActivity(), this.datePickerClickReceiver);
    }

    // Resumes the presenter and listens for date picker clicks again.
    @Override
    public final void onResume() {
        super.onResume();
        this.presenter.resume();
        ImageLoaderFactory.register(this.requireActivity(), EpgPresenter.class, this.datePickerClickReceiver, new EpgPresenter.Event[]{EpgPresenter.Event.datePickerClick});
        // Redraws rows that are already shown. The adapter is null until onCreateView has run.
        if (this.programAdapter != null) {
            this.programAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.vertical_epg_single_channel_guide, container, false);
        this.datePickerScrollView = (HorizontalScrollView)rootView.findViewById(R.id.datePickerScrollView);
        this.datePicker = (DatePickerView)rootView.findViewById(R.id.datePicker);

        Calendar calendar = CalendarFactory.create();
        calendar.setTime(this.selectedDate);
        // The picker is keyed by day of month, so only that number is passed.
        this.datePicker.setNewDay(calendar.get(Calendar.DAY_OF_MONTH));

        // Logo and date header are looked up on the activity, not on the inflated root view.
        ImageView channelLogo = (ImageView)this.requireActivity().findViewById(R.id.channelLogo);
        channelLogo.setVisibility(View.VISIBLE);
        ImageLoader.loadUrl(channelLogo, this.channel.getLargeSeappLogoPath());

        this.dateTextView = (TextView)this.requireActivity().findViewById(R.id.dateTextView);
        this.dateTextView.setOnClickListener(new ClickAction(this, 1));
        // Shows the header for the selected date when the view is first created.
        this.dateTextView.setText(this.formatDateHeader(calendar));

        this.programListView = (ListView)rootView.findViewById(R.id.programListView);
        // Each row uses the single-channel item layout. The list stays empty until
        // ProgramsObserver delivers results.
        this.programAdapter = new ProgramListAdapter(this.requireActivity(), R.layout.vertical_epg_single_channel_guide_item);
        this.programListView.setAdapter(this.programAdapter);

        ((ProgramsViewModel)((kotlin.Lazy)this.programsViewModel).getValue()).getPrograms(this.channel.getId(), ProgramsViewModel.toRequestDate(this.selectedDate)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgramsObserver(true));

        // The listener removes itself after its first call.
        this.datePicker.getViewTreeObserver().addOnGlobalLayoutListener(this.scrollToTodayListener);
        return rootView;
    }

    /**
     * Builds "<weekday> - <day>. <month in lower case>" using Danish month and weekday names. When
     * the date matches today's year and day of year, the localized "today" string replaces the
     * weekday. getWeekdays is indexed by DAY_OF_WEEK, 1 to 7, and getMonths by MONTH, 0 to 11.
     * Here "today" is a plain calendar day, not the 06:00 EPG day.
     */
    public final String formatDateHeader(Calendar calendar) {
        String dayOfWeek = null;

        Calendar today = CalendarFactory.create();
        boolean isToday = today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR) && today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
        DateFormatSymbols symbols = new DateFormatSymbols(new Locale("da"));
        String monthName = symbols.getMonths()[calendar.get(Calendar.MONTH)];
        if (isToday) {
            dayOfWeek = this.getString(R.string.DateUtilToday);
        } else {
            dayOfWeek = symbols.getWeekdays()[calendar.get(Calendar.DAY_OF_WEEK)];
        }

        return String.format("%s - %d. %s", dayOfWeek, calendar.get(Calendar.DAY_OF_MONTH), monthName.toLowerCase());
    }

    /**
     * Reacts to datePickerClick events whose data is a Long count of seconds. It ignores a repeat
     * of the last instant. Otherwise it updates the header, requests programs for 06:00 of the
     * picked calendar day and hides the picker.
     */
    public final class DatePickerClickReceiver extends PresenterReceiver<EpgPresenter.Event> {
        /**
         * Starts at 0, so the first click goes through unless its time is 0.
         */
        public Long lastTimeMillis = 0L;

        public DatePickerClickReceiver() {
            super(EpgPresenter.Event.class);
        }

        @Override
        public final void onEvent(EpgPresenter.Event event, Serializable data) {
            if (event == EpgPresenter.Event.datePickerClick) {
                // Seconds from DayCell.onClick are turned into milliseconds, for example 1000 s
                // becomes 1,000,000 ms.
                long millis = (Long) data * 1000L;
                Long mediaTimeMillis = millis;
                // Boxed values are compared with equals. A today cell posts the current server
                // time, so repeated clicks on it usually differ and reload.
                if (!this.lastTimeMillis.equals(mediaTimeMillis)) {
                    this.lastTimeMillis = mediaTimeMillis;
                    Calendar calendar = CalendarFactory.create();
                    calendar.setTimeInMillis(millis);
                    SingleChannelGuideFragment.this.dateTextView.setText(SingleChannelGuideFragment.this.formatDateHeader(calendar));

                    // Unlike onCreate, hours before 06:00 are not moved back to the previous day
                    // here, and selectedDate keeps its value.
                    calendar.set(Calendar.HOUR_OF_DAY, 6);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    ((ProgramsViewModel)((kotlin.Lazy)SingleChannelGuideFragment.this.programsViewModel).getValue())
                            .getPrograms(SingleChannelGuideFragment.this.channel.getId(), ProgramsViewModel.toRequestDate(calendar.getTime())).observeOn(AndroidSchedulers.mainThread()).subscribe(SingleChannelGuideFragment.this.new ProgramsObserver(false));
                    // Runs after the reload request has been subscribed. The list is filled later,
                    // when the results arrive on the main thread.
                    SingleChannelGuideFragment.hideScrollView(SingleChannelGuideFragment.this);
                }
            }

        }
    }

    /**
     * Handles one program request. scrollToSelected is true only for the request made in
     * onCreateView.
     */
    public final class ProgramsObserver implements SingleObserver<Object> {
        public final boolean scrollToSelected;

        public ProgramsObserver(boolean scrollToSelected) {
            this.scrollToSelected = scrollToSelected;
        }

        @Override
        public final void onSubscribe(Disposable d) {
        }

        @Override
        public final void onSuccess(Object result) {
            // The result is cast without a check, so a list of another type fails only when its
            // elements are used.
            List<TvProgram> programs = (List<TvProgram>) result;
            // Clearing before addAll replaces the old list instead of adding to it.
            SingleChannelGuideFragment.this.programAdapter.clear();
            SingleChannelGuideFragment.this.programAdapter.addAll(programs);
            SingleChannelGuideFragment.this.programAdapter.notifyDataSetChanged();
            if (this.scrollToSelected) {
                // Takes the current time of day and places it on the selected date. For example,
                // selected 4 March 06:00 and now 20:15 on 5 March gives 4 March 20:15.
                Calendar currentDate = CalendarFactory.create();
                Calendar selectedCalendar = CalendarFactory.create();
                selectedCalendar.setTime(SingleChannelGuideFragment.this.selectedDate);
                currentDate.set(Calendar.YEAR, selectedCalendar.get(Calendar.YEAR));
                currentDate.set(Calendar.MONTH, selectedCalendar.get(Calendar.MONTH));
                currentDate.set(Calendar.DAY_OF_MONTH, selectedCalendar.get(Calendar.DAY_OF_MONTH));

                // Selects the first program airing at that instant and only then attaches the
                // scroll listener. If no program matches, nothing is selected and no listener is
                // attached.
                for(int i = 0; i < programs.size(); ++i) {
                    TvProgram program = programs.get(i);
                    if (ProgramTimes.isAiringAt(program, currentDate.getTime())) {
                        SingleChannelGuideFragment.this.programListView.setSelection(i);
                        SingleChannelGuideFragment.this.programListView.setOnScrollListener(new ProgramScrollListener(SingleChannelGuideFragment.this));
                        break;
                    }
                }
            }

        }

        @Override
        public final void onError(Throwable e) {
            // Errors are only logged, and the adapter keeps its previous rows.
            Timber.e(e, "%s: ProgramsObserver", new Object[]{"SingleChannelGuideFragment"});
        }
    }

}

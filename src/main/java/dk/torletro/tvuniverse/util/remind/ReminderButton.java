/*
 * Shows one program's reminder state as an icon and, when tapped, either creates a reminder or
 * opens the edit overlay. setProgram stores the program and, unless it is null, blocked or hidden,
 * calls refreshReminder. That method asks ReminderManager on an IO thread whether a reminder
 * exists and sets the icon on the main thread. While attached, the view listens on the event bus
 * for reminderUpdated, which onClick itself posts after creating a reminder, so every attached
 * button refreshes. All Rx subscriptions and the delayed re-check are dropped on detach.
 */
package dk.torletro.tvuniverse.util.remind;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.action.ActionFragmentType;
import dk.torletro.tvuniverse.epg.view.EpgPresenter;
import dk.torletro.tvuniverse.navigation.FragmentWithBundle;
import dk.torletro.tvuniverse.navigation.NavigationPresenter;
import dk.torletro.tvuniverse.presenter.PresenterReceiver;
import dk.torletro.tvuniverse.util.ProgramUtil;

import java.io.Serializable;
import java.util.Date;

import unnamed.ArgumentsBuilder;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import unnamed.PresenterEventBus;
import unnamed.PvrOverlayFragment;
import dk.torletro.reminder.ReminderManager;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ServerClock;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;

import yiuo.mobile.tv.R;

/**
 * Displays a reminder icon for the program set with setProgram.
 * On click a reminder is created if the program has none, otherwise the reminder edit overlay is shown.
 */
public class ReminderButton extends AppCompatImageView implements View.OnClickListener {

    static final String TAG = ReminderButton.class.getSimpleName();

    TvProgram program;
    ReminderManager reminderManager;
    /**
     * Holds the subscriptions from both hasReminder lookups and from reminder creation, so detach
     * can end them all with one clear.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Selects the EPG icon set instead of the synopsis sidebar icons; refreshReminder reads it on
     * every refresh.
     */
    private boolean showEpgIcon = false;

    public ReminderButton(Context context) {
        super(context);
        // The application context must be a TVUniverseApplication; any other type makes this cast
        // throw ClassCastException.
        TVUniverseApplication globalApplication = ((TVUniverseApplication) context.getApplicationContext());
        reminderManager = globalApplication.reminderManager();
    }

    public ReminderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TVUniverseApplication globalApplication = ((TVUniverseApplication) context.getApplicationContext());
        reminderManager = globalApplication.reminderManager();
    }

    /**
     * set the program for the view to show the status for, for this view to
     * show if there is a reminder for this program
     *
     * @param program the program to set
     */
    public void setProgram(TvProgram program, boolean showEpgIcon) {
        // Stored before the visibility check, so the icon choice for later refreshes, including
        // event-driven ones, uses it.
        this.showEpgIcon = showEpgIcon;
        this.program = program;

        if (program == null || ProgramUtil.blocksReminder(program) || ProgramUtil.hidesReminder(program)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // The click listener is only attached when the view is clickable, so a non-clickable
            // button only displays state.
            if (isClickable()) {
                setOnClickListener(this);
            }
            refreshReminder();
        }
    }

    /**
     * Returns true only when the program begins strictly after the server clock's now; a null
     * program counts as not upcoming.
     */
    private boolean isUpcoming() {
        Date now = ServerClock.now();
        if (program == null) {
            return false;
        }
        return program.getBegin().after(now);
    }

    private void refreshReminder() {
        // A program that has already begun gets no reminder button, so the view hides and no
        // lookup or re-check is scheduled.
        if (!isUpcoming()) {
            setVisibility(GONE);
            return;
        }
        // The lookup is asynchronous, so the visibility test after this call sees the state from
        // before the result arrives.
        reminderManager.hasReminder(program.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }


                    @Override
                    public void onSuccess(Object o) {
                        Boolean hasReminder = (Boolean) o;
                        // With a reminder the icon is reminder_on, or epg_reminder_icon in EPG
                        // mode. Without one, a clickable button shows the plain icon, or the same
                        // EPG icon, and a non-clickable button hides.
                        if (hasReminder) {
                            if (showEpgIcon) {
                                setImageResource(R.drawable.epg_reminder_icon);
                            } else {
                                setImageResource(R.drawable.synopsis_sidebar_reminder_on);
                            }
                            setVisibility(View.VISIBLE);
                        } else if (isClickable()) {
                            if (showEpgIcon) {
                                setImageResource(R.drawable.epg_reminder_icon);
                            } else {
                                setImageResource(R.drawable.synopsis_sidebar_reminder);
                            }
                            setVisibility(View.VISIBLE);
                        } else {
                            setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

        // Refresh again shortly after the program has begun
        if (getVisibility() == View.VISIBLE) {
            // Example: begin at 20:00:00 with a server time of 19:59:30 gives 30000 + 1000 = 31000
            // ms, so the re-check runs one second after the start, finds the program no longer
            // upcoming and hides the button.
            long delay = program.getBegin().getTime() - ServerClock.millis() + 1000;
            if (delay > 0) {
                // One re-check is pending at a time; a later refresh replaces it.
                removeCallbacks(refreshAfterBegin);
                postDelayed(refreshAfterBegin, delay);
            }
        }
    }

    /**
     * Kept as a single field instance so removeCallbacks can match the Runnable that postDelayed
     * queued.
     */
    private final Runnable refreshAfterBegin = new Runnable() {
        @Override
        public void run() {
            refreshReminder();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the view is attached and is paired with the unregister in
        // onDetachedFromWindow.
        PresenterEventBus.register(
                getContext(), EpgPresenter.class, presenterReceiver,
                new EpgPresenter.Event[]{EpgPresenter.Event.reminderUpdated});
        // The refresh that detach cancelled runs again for a shown button.
        if (program != null && getVisibility() == View.VISIBLE) {
            refreshReminder();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PresenterEventBus.unregister(getContext(), presenterReceiver);
        // The pending re-check and the Rx subscriptions end with the window.
        removeCallbacks(refreshAfterBegin);
        disposables.clear();
    }

    private PresenterReceiver<EpgPresenter.Event> presenterReceiver = new ReminderUpdateReceiver();

    @Override
    public void onClick(View v) {
        // The tapped view's screen position is handed to the edit overlay as "location".
        final int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Reminder existence is queried again at tap time instead of being taken from the icon
        // currently shown.
        reminderManager.hasReminder(program.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        Boolean aBoolean = (Boolean) o;
                        if (!aBoolean) {
                            // The reminder lead time comes from the "reminder_time" preference,
                            // with 10 used when it is unset.
                            final int reminderTime = TVUniverseApplication.getPreferences().getInt("reminder_time", 10);
                            reminderManager.createReminder(program, reminderTime)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            disposables.add(d);
                                        }

                                        @Override
                                        public void onComplete() {
                                            // After creation succeeds, the reminder is saved and
                                            // reminderUpdated is posted. That event reaches this
                                            // view's own receiver and switches the icon to the
                                            // "on" state.
                                            reminderManager.saveReminder(program, reminderTime, true);
                                            PresenterEventBus.post(getContext(), EpgPresenter.class,
                                                    EpgPresenter.Event.reminderUpdated, null);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            Log.e(TAG, "Create reminder - " + throwable.getMessage());
                                        }
                                    });

                        } else {
                            // An existing reminder opens the full PVR overlay in EditReminder mode
                            // instead of creating a second reminder.
                            Bundle bundle = new ArgumentsBuilder()
                                    .put("location", location)
                                    .put("program", program)
                                    .put("typeOfOverlay", new ActionFragmentType.EditReminder())
                                    .bundle;
                            PresenterEventBus.post(getContext(), NavigationPresenter.class,
                                    NavigationPresenter.Event.showFullPvrPageOverlay,
                                    new FragmentWithBundle(PvrOverlayFragment.class, bundle));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "HasReminder - " + e.getMessage());
                    }
                });
    }

    /**
     * Turns EpgPresenter reminderUpdated events into a refresh of this button; every other event
     * is ignored.
     */
    final class ReminderUpdateReceiver extends PresenterReceiver<EpgPresenter.Event> {
        ReminderUpdateReceiver() {
            super(EpgPresenter.Event.class);
        }

        @Override
        public void onEvent(EpgPresenter.Event event, Serializable value) {
            switch (event) {
                case reminderUpdated:
                    // Events that arrive before setProgram has been called are ignored, since
                    // refreshReminder needs a program.
                    if (program != null) {
                        refreshReminder();
                    }
                    break;
            }
        }
    }
}

/*
 * Renders one EPG program row. setProgram fills the title, start time, record and favourite
 * buttons and play icon, and styles the row as live or not live. For a live program it starts a
 * one-thread scheduled executor that runs a ProgressTicker every minute, holding the progress bar
 * only through a weak reference. That executor is shut down when another program is set, when null
 * is set, or when the view leaves the window. reload fetches the current program again from the
 * Koin-injected EpgRepository and hands the result to setProgram on the main thread.
 */
package dk.torletro.tvuniverse.epg;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dk.soltanex.epg.models.TvProgram;
import dk.torletro.tvuniverse.epg.view.EpgFavoriteImageView;
import dk.torletro.tvuniverse.view.PvrButton;

import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import dk.torletro.tvuniverse.epg.view.EpgPresenter;
import unnamed.ImageLoaderFactory;
import unnamed.EpgRepository;
import timber.log.Timber;
import unnamed.ProgramMapper;
import unnamed.ProgramUtils;
import unnamed.ProgressTicker;
import unnamed.ServerClock;
import io.reactivex.Single;
import unnamed.ThemeResolver;

import yiuo.mobile.tv.R;

public class VerticalProgramItemView extends FrameLayout {
    public static final String TAG = VerticalProgramItemView.class.getSimpleName();

    /**
     * Koin lazy for the EpgRepository, cast to kotlin.Lazy and resolved by getValue when a program
     * is loaded.
     */
    public final Object repositoryLazy;

    /**
     * The skeleton only names the fields (hours and minutes); getBestDateTimePattern lets the
     * locale choose their order and separator, for example HH:mm. The formatter is static and
     * shared, and SimpleDateFormat is not thread-safe, so use it only from the main thread.
     */
    public final static SimpleDateFormat timeFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "mm:HH"), Locale.getDefault());

    /**
     * Non-null only while a live program is shown. Whoever replaces it calls shutdown first and
     * then sets it to null, so at most one ticker runs per view.
     */
    public ScheduledThreadPoolExecutor refreshExecutor;

    public final TextView timeView;
    public final TextView titleView;
    public final EpgFavoriteImageView favoriteButton;
    public final PvrButton pvrButton;
    public final ProgressBar progressBar;
    public final View playIcon;

    /**
     * Program currently shown; null shows the no-live-TV placeholder. reload needs it non-null.
     */
    public TvProgram program;

    /**
     * Static, so the stack is shared by every instance across all contexts.
     */
    public final static Stack<VerticalProgramItemView> recycledViews = new Stack<>();

    public VerticalProgramItemView(Context context) {
        super(context);
        repositoryLazy = org.koin.java.KoinJavaComponent.inject(EpgRepository.class);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.vertical_epg_channel_program_item, this, true);

        timeView = findViewById(R.id.programTime);
        titleView = findViewById(R.id.title);
        favoriteButton = findViewById(R.id.favoriteButton);
        pvrButton = findViewById(R.id.pvrRecordingBtn);
        progressBar = findViewById(R.id.progressBar);
        playIcon = findViewById(R.id.play_icon);
    }

    /**
     * Loads the program of the given view again and renders it.
     */
    public static void reload(VerticalProgramItemView programView) {
        // getProgram reads program at once, so calling this on a view with no program throws
        // NullPointerException.
        programView.getProgram();
    }

    public View getView() {
        return this;
    }

    private void getProgram() {
        Single source;
        String mediaPath = program.getMediaPath();
        final int id = program.getId();

        // Without a media path, the repository loads the program by id directly; the path argument
        // is the same getter that was just checked.
        if (mediaPath == null) {
            source = ((EpgRepository) ((kotlin.Lazy) repositoryLazy).getValue()).loadProgram(id, program.getMediaPath());
        } else {
            // With a media path the program is looked up in its series
            Single programSeries = ((EpgRepository) ((kotlin.Lazy) repositoryLazy).getValue())
                    .programRepository.getProgramSeries(id, mediaPath).subscribeOn(Schedulers.io());
            // The series Single is flat-mapped through a ProgramMapper built with the id to give
            // the single-program result. Only this branch adds subscribeOn(Schedulers.io()); the
            // loadProgram Single keeps whatever scheduler the repository gives it.
            source = new SingleFlatMap<>(programSeries, new ProgramMapper(id));
        }
        // Results are observed on the main thread because onSuccess touches views through
        // setProgram.
        source.observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Object>() {
            @Override
            public void onError(Throwable error) {
                // Errors are only logged; the row keeps showing whatever it showed before.
                Timber.e(error, String.format("%s: epgRepository.getProgram", TAG));
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(Object result) {
                // The Single is raw, so the value is cast here; a result that is not a TvProgram
                // throws ClassCastException.
                TvProgram loadedProgram = (TvProgram) result;
                ((VerticalProgramItemView) getView()).setProgram(loadedProgram);
            }
        });
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the minute ticker for a view no longer on screen, and nulls it so a later
        // setProgram does not shut it down twice.
        if (refreshExecutor != null) {
            refreshExecutor.shutdown();
            refreshExecutor = null;
        }
    }

    public void setProgram(TvProgram program) {
        // Stored before the null check, so passing null also clears the field.
        this.program = program;

        if (program != null) {
            titleView.setText(program.getTitle());

            pvrButton.setProgram(this.program);
            favoriteButton.setProgram(this.program);
            // The play icon shows when the program ended before server time and is in the archive,
            // or is live now (&& binds before ||). Example: a program ending 20:00 that is
            // archived, checked at 20:30, gives true; the same program not archived gives false.
            boolean b = this.program != null && this.program.getEnd() != null && this.program.getEnd().before(ServerClock.now()) && this.program.isArchive()
                    || ProgramUtils.isLive(this.program, ServerClock.now());
            if (b) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }
            // The previous program's ticker is stopped before deciding whether the new program
            // needs one.
            if (refreshExecutor != null && refreshExecutor != null) {
                refreshExecutor.shutdown();
                refreshExecutor = null;
            }
            if (ProgramUtils.isLive(this.program, ServerClock.now())) {

                // Live rows get the feedbackPrimaryIcon tint, the alpha16 background and the
                // selected state.
                pvrButton.setImageTintList(ColorStateList.valueOf(ThemeResolver.resolveAttr(getContext(), R.attr.feedbackPrimaryIcon)));

                this.setBackgroundColor(ThemeResolver.resolveAttr(getContext(), R.attr.alpha16));
                this.setSelected(true);
                WeakReference<ProgressBar> weakReference;
                weakReference = new WeakReference<>(progressBar);
                refreshExecutor = new ScheduledThreadPoolExecutor(1);
                // With this set to false, delayed tasks still queued are dropped on shutdown;
                // periodic tasks are dropped by default, so shutdown stops the ticker.
                refreshExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
                // The first tick comes after one minute and then every minute on the executor
                // thread. The ticker gets this view and only a weak reference to the bar, so it
                // does not keep the bar alive.
                refreshExecutor.scheduleAtFixedRate(new ProgressTicker(1, this, weakReference), 1, 1, TimeUnit.MINUTES);
                // The bar is filled at once because the first tick comes only a minute later.
                progressBar.setProgress(ProgramUtils.getProgressPercent(this.program));
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(ProgramUtils.getProgressPercent(this.program));
            } else {
                // Rows that are not live get the foreground tint, the surface background and lose
                // the selected state.
                pvrButton.setImageTintList(ColorStateList.valueOf(ThemeResolver.resolveAttr(getContext(), R.attr.foregroundPrimary)));
                this.setBackgroundColor(ThemeResolver.resolveAttr(getContext(), R.attr.surfacePrimary));
                this.setSelected(false);
                // INVISIBLE rather than GONE keeps the bar's space, so rows keep the same layout.
                progressBar.setVisibility(View.INVISIBLE);

            }

            timeView.setVisibility(View.VISIBLE);

            // A program with no begin time shows an empty time.
            timeView.setText(this.program.getBegin() != null ? timeFormat.format(this.program.getBegin()) : "");
            // The lambda reads this.program when clicked, so the click sends whichever program was
            // set last. Setting a click listener also makes the view clickable again after the
            // placeholder branch turned that off.
            setOnClickListener(v -> ImageLoaderFactory.sendEvent(getContext(), EpgPresenter.class, EpgPresenter.Event.clickProgram, new EpgPresenter.ProgramClick(this.program)));
        } else {
            // Placeholder row: no time, no play icon, not clickable, favourite button hidden and a
            // transparent background.
            titleView.setText(R.string.EpgNoLiveTvTitle);
            timeView.setVisibility(View.INVISIBLE);
            playIcon.setVisibility(View.GONE);
            this.setClickable(false);
            titleView.setTextColor(ThemeResolver.resolveAttr(getContext(), R.attr.onForegroundPrimary));
            favoriteButton.setVisibility(View.GONE);
            setBackgroundColor(ThemeResolver.resolveAttr(getContext(), R.attr.transparent));
            // Nothing is live here, so any running ticker is stopped.
            if (refreshExecutor != null && refreshExecutor != null) {
                refreshExecutor.shutdown();
                refreshExecutor = null;
            }
        }
    }
}

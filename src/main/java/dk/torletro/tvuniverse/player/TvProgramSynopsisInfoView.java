/*
 * Shows the synopsis panel for a broadcast program held in synopsisState.tvProgram. bindContent
 * sets the title and description, then updateProgramInfo picks the info line by the program's
 * timing. A live program gets its duration and a progress bar, a past one gets archive dates or
 * genre and duration, and a later one gets its start time relative to now. The play section
 * appears only when the channel manager allows streaming and the program's channel is subscribed
 * and streamable. Tapping it posts a showAndPlay event to SynopsisPresenter, asking for the live
 * channel when the program is live and for the program itself otherwise.
 */
package dk.torletro.tvuniverse.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisPresenter;
import dk.torletro.tvuniverse.util.ProgramUtil;

import java.util.concurrent.TimeUnit;

import unnamed.ChannelManager;
import unnamed.DateFormatter;
import unnamed.EpisodeFormatter;
import unnamed.PresenterEventBus;
import unnamed.ServerClock;
import unnamed.TextMarquee;

import yiuo.mobile.tv.R;

public class TvProgramSynopsisInfoView extends BaseSynopsisInfoView {

    private static final String TAG = TvProgramSynopsisInfoView.class.getName();
    private TextView infoTextView;
    private TextView genreTextView;
    private View playSection;
    private ProgressBar progressBar;

    public TvProgramSynopsisInfoView(Context context) {
        super(context, null);
    }

    public TvProgramSynopsisInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateProgramInfo(TvProgram program) {
        // Default for catchup and upcoming
        this.progressBar.setVisibility(View.GONE);

        if (ProgramUtil.isLive(program)) {
            // Example: a 45-minute live program shows "45 min", with the bar set to ProgramUtil's
            // progress percentage.
            long durationInMinutes = ProgramUtil.getDuration(program, TimeUnit.MINUTES);

            progressBar.setVisibility(View.VISIBLE);
            this.infoTextView.setText(String.format("%d min", durationInMinutes));

            progressBar.setProgress(ProgramUtil.getProgressPercent(program));

        } else if (ProgramUtil.isPast(program)) {

            // With an archive, the line shows the range from the program's start to its archive
            // expiry, or a not-in-archive message when there is no expiry. Without an archive, it
            // shows genre and duration.
            if (getTvUniverseApplication().channelManager.hasArchive()) {
                if (program.getExpiresFromArchive() != null) {
                    this.infoTextView.setText(DateFormatter.formatRange(getContext(), program.getBegin().getTime(),
                            program.getExpiresFromArchive().getTime()));
                } else {
                    this.infoTextView.setText(R.string.synopsis_play_cover_not_in_archive);
                }
            } else {
                long durationInMinutes = ProgramUtil.getDuration(program, TimeUnit.MINUTES);
                this.infoTextView.setText(String.format("%s, %d min",
                        ProgramUtil.getGenreText(program), durationInMinutes));
            }
        } else {
            // Later programs show their start relative to the server clock rather than the device
            // clock.
            this.infoTextView.setText(DateFormatter.formatRelative(getContext(),
                    ServerClock.now().getTime(), program.getBegin().getTime(), false));

        }

        // The genre line is set in every branch above.
        this.genreTextView.setText(ProgramUtil.getGenreText(program));

        ChannelManager channelManager = TVUniverseApplication.getInstance().channelManager;
        // All four conditions must hold; otherwise the play section is removed from the layout.
        if (program != null && channelManager.canStream() && channelManager.isSubscribed(program
                .getChannelId()) && channelManager.isStreamable(program.getChannelId())) {
            this.playSection.setVisibility(View.VISIBLE);
        } else {
            this.playSection.setVisibility(View.GONE);
        }

        ((ImageView) findViewById(R.id.play)).setImageResource(R.drawable.synopsis_sidebar_play);

        // Starts scrolling the title, which may carry an episode suffix and run long.
        TextMarquee.start(this.titleView);
    }

    /**
     * Application access through an overridable method; it is used only for the archive check
     * above.
     */
    protected TVUniverseApplication getTvUniverseApplication() {
        return TVUniverseApplication.getInstance();
    }

    @Override
    protected final void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_program_info, this, true);
        this.titleView = (TextView) findViewById(R.id.title);
        this.infoTextView = (TextView) findViewById(R.id.info);
        this.descriptionView = (TextView) findViewById(R.id.description);
        this.genreTextView = (TextView) findViewById(R.id.genre);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.playSection = findViewById(R.id.play_section);
        // The program and its liveness are read at tap time, so a program that has ended since
        // binding opens as a program rather than as live TV. A null program makes the tap do
        // nothing.
        this.playSection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TvProgram tvProgram = synopsisState.tvProgram;

                if (tvProgram != null) {
                    if (ProgramUtil.isLive(tvProgram)) {
                        PresenterEventBus.post(getContext(), SynopsisPresenter.class,
                                SynopsisPresenter.Event.showAndPlay, SynopsisContent.forLiveTv(tvProgram.getChannelId()));
                    } else {
                        PresenterEventBus.post(getContext(), SynopsisPresenter.class,
                                SynopsisPresenter.Event.showAndPlay, SynopsisContent.forProgram(tvProgram.getId()));
                    }
                }
            }
        });
        setUpFavoriteButton(R.id.favoriteButton);
    }

    @Override
    public final void bindContent() {
        // No state, or a state without a program, means nothing is bound.
        if (this.synopsisState == null || this.synopsisState.tvProgram == null) {
            return;
        }

        TvProgram tvProgram = synopsisState.tvProgram;

        // The title is the program title followed by EpisodeFormatter's text for its episode id.
        this.titleView.setText(tvProgram.getTitle() + EpisodeFormatter.format(tvProgram.getEpisodeId()));

        String description = tvProgram.getDescription();

        // A missing or empty description is replaced by a placeholder string, so the view never
        // keeps an earlier program's text.
        if (description == null || description.equals("")) {
            description = this.getResources().getString(R.string.synopsis_no_description_for_content);
        }

        this.descriptionView.setText(description);
        // Runs after title and description are set, because it starts the title marquee at its
        // end.
        updateProgramInfo(tvProgram);
    }
}

/*
 * Lays out a row of selectable items that are either program series or single TV programs. Every
 * item shares one inflated layout that holds a cover view for each kind. addItemView creates each
 * item, storing its ViewHolder in the view tag and its position in the selection frame's tag.
 * bindItem shows the matching cover, fills in the title, channel logo and live progress, and
 * routes both covers' selection events and the item click. Selections reach the SelectionListener
 * as positions, and clearSelection hides the selection frames while bringing back progress bars on
 * live program items.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import datamanager.models.ProgramSerie;

import dk.torletro.epgservice.models.EpgChannel;
import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.metrics.CoverMetrics;
import dk.torletro.tvuniverse.util.ProgramUtil;

import unnamed.ChannelRepository;
import unnamed.EpisodeFormatter;
import unnamed.ImageLoader;

import yiuo.mobile.tv.R;

public class SelectableProgramBlock extends DataBlockView<Object> {

    private static final String TAG = SelectableProgramBlock.class.getSimpleName();

    public interface SelectionListener {
        void onItemSelected(int position);
    }

    /**
     * Non-static inner holder for one item's views; both covers exist in every item, and bindItem
     * toggles which one is shown.
     */
    final class ViewHolder {
        ProgramSeriePlayIconView serieCover;
        ProgramPlayIconView programCover;
        View selectFrame;
        ProgressBar progressBar;
        View nowLabel;
        TextView title;
        ImageView channelLogo;
    }

    private int coverWidth = 0;
    private int coverMargin = 0;
    private SelectionListener listener = null;
    /**
     * Holds the item bound most recently; each bindItem call replaces it.
     */
    private ViewHolder holder;

    public SelectableProgramBlock(Context context) {
        super(context);
    }

    public SelectableProgramBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableProgramBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCoverSelectedListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void addItemView(CoverMetrics coverMetrics, int position) {
        ViewHolder holder = new ViewHolder();
        final View view = this.getInflater().inflate(R.layout.synopsis_selectable_program_item, this, false);
        holder.serieCover = view.findViewById(R.id.program_serie_cover);
        holder.serieCover.setLayoutParams(new RelativeLayout.LayoutParams(coverMetrics.coverWidth, coverMetrics.coverHeight));
        holder.programCover = view.findViewById(R.id.program_cover);
        holder.programCover.setLayoutParams(new RelativeLayout.LayoutParams(coverMetrics.coverWidth, coverMetrics.coverHeight));
        holder.selectFrame = view.findViewById(R.id.select_frame);
        // The frame is taller than the cover by the title bar height, so it surrounds both the
        // cover and the title.
        holder.selectFrame.setLayoutParams(new RelativeLayout.LayoutParams(coverMetrics.coverWidth, coverMetrics.coverHeight + getResources().getDimensionPixelSize(R.dimen.synopsis_related_program_titlebar_height)));
        // The position is stored on the selection frame, and bindItem reads it back from there.
        holder.selectFrame.setTag(position);
        holder.progressBar = view.findViewById(R.id.progressBar);
        holder.nowLabel = view.findViewById(R.id.now_label);
        holder.title = view.findViewById(R.id.title);
        holder.channelLogo = view.findViewById(R.id.channel);

        this.coverWidth = coverMetrics.coverWidth;
        this.coverMargin = coverMetrics.spacing;
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(coverMetrics.coverWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = coverMetrics.spacing;
        view.setTag(holder);
        addView(view, lp);
    }

    @Override
    protected final void bindItem(CoverMetrics coverMetrics, ViewGroup itemView, Object item) {
        final ViewHolder holder = (ViewHolder) itemView.getTag();
        this.holder = holder;
        int position = (int) holder.selectFrame.getTag();
        // Both covers get a listener on every bind, so whichever cover is visible reports this
        // position.
        holder.programCover.setOnCoverSelectedListener(new ProgramPlayIconView.ProgramCoverSelectedListener() {

            @Override
            public final void onCoverSelected() {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
        holder.serieCover.setOnCoverSelectedListener(new ProgramSeriePlayIconView.CoverSelectedListener() {
            @Override
            public final void onCoverSelected() {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });

        // set content
        if (item instanceof ProgramSerie) {
            // Series items show the serie cover; its setContent sizes the image from the layout
            // params set in addItemView.
            holder.serieCover.setVisibility(VISIBLE);
            holder.programCover.setVisibility(GONE);
            final ProgramSerie program = (ProgramSerie) item;
            holder.serieCover.setContent(program);
            holder.title.setText(program.getSeries_name());

            // set channel logo
            EpgChannel channel = ChannelRepository.findChannel(program.getChannel_id());
            // When no channel is found, the logo view is not loaded and keeps whatever image it
            // had.
            if (channel != null) {
                getContext();
                ImageLoader.getInstance()
                        .load(channel.getSmallSeappLogoPath())
                        .into(holder.channelLogo, null);
            }

            // Set focus/click listener. Can't happen in addItemView().
            itemView.setOnClickListener(holder.serieCover.getOnClickListener());

        } else {
            holder.serieCover.setVisibility(GONE);
            holder.programCover.setVisibility(VISIBLE);
            // Any item that is not a ProgramSerie is cast to TvProgram here, so items must be one
            // of these two types.
            final TvProgram program = (TvProgram) item;
            holder.programCover.setProgram(program,coverMetrics.coverWidth,coverMetrics.coverHeight);

            // The progress bar and the now label appear only for a program that has a date and
            // that ProgramUtil reports as live; the bar shows ProgramUtil's progress percentage.
            if (program.getTvDate() != null && ProgramUtil.isLive(program)) {
                holder.progressBar.setProgress(ProgramUtil.getProgressPercent(program));
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.nowLabel.setVisibility(View.VISIBLE);
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.nowLabel.setVisibility(View.GONE);
            }

            // Set focus/click listener. Can't happen in addItemView().
            itemView.setOnClickListener(holder.programCover.createClickListener(program));

            // set channel logo
            getContext();
            ImageLoader.getInstance()
                    .load(ProgramUtil.getChannelLogoUrl(program, 4))
                    .into(holder.channelLogo, null);

            // The title is the program title followed by whatever EpisodeFormatter produces for
            // the episode id.
            holder.title.setText(program.getTitle() + EpisodeFormatter.format(program.getEpisodeId()));
        }
    }

    public final void clearSelection() {
        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            FrameLayout f = (FrameLayout) this.getChildAt(i);
            // Null children are skipped; every other child must be a FrameLayout that holds the
            // item ids looked up here.
            if (f != null) {
                f.findViewById(R.id.select_frame).setVisibility(View.GONE);//clear old selection
                // A visible program cover with a visible now label marks a live program, so its
                // progress bar is shown again; series items are left alone.
                if (f.findViewById(R.id.program_cover).getVisibility() != View.GONE
                        && f.findViewById(R.id.now_label).getVisibility() == View.VISIBLE) {
                    f.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Both this value and the margin come from the last addItemView call.
     */
    public int getCoverWith() {
        return this.coverWidth;
    }

    public int getCoverMargin() {
        return this.coverMargin;
    }
}

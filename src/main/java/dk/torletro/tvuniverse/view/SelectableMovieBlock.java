/*
 * Lays out a row of selectable movie covers, one inflated item per position, and binds each movie
 * to its cover, progress bar and title. addItemView builds the item views, storing a ViewHolder in
 * each view's tag and the position in the cover's tag. bindItem later reads both tags to fill in
 * the movie and report a selection back to the SelectionListener as a position. clearSelection
 * hides every item's selection frame, and the width and margin getters report the metrics of the
 * most recently added item.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dk.torletro.legacy.datamodels.Item;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.metrics.CoverMetrics;

import unnamed.ContentProgress;
import unnamed.PlayTypeMapper;

import yiuo.mobile.tv.R;

public class SelectableMovieBlock extends DataBlockView {
    private static final String TAG = SelectableMovieBlock.class.getSimpleName();

    public interface SelectionListener {
        void onItemSelected(int position);
    }

    private int coverWidth = 0;
    private int coverMargin = 0;
    /**
     * Package-visible; receives the position of a selected cover from every item's cover listener.
     */
    SelectionListener coverSelectedListener = null;

    public SelectableMovieBlock(Context context) {
        super(context);
    }

    public SelectableMovieBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableMovieBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCoverSelectedListener(SelectionListener coverSelectedListener) {
        this.coverSelectedListener = coverSelectedListener;
    }

    @Override
    protected final void bindItem(CoverMetrics coverMetrics, ViewGroup itemView, Object item) {
        final Item movie = (Item) item;

        // Relies on addItemView having run for this view, because the tag holds the ViewHolder
        // created there.
        ViewHolder holder = (ViewHolder) itemView.getTag();
        holder.cover.setProgram(movie, coverMetrics);
        // Read from the cover's tag, which addItemView set, so the cover tells the listener which
        // slot it occupies.
        final int position = (int) holder.cover.getTag();
        holder.cover.setOnCoverSelectedListener(new MovieCoverIconView.CoverSelectedListener() {
            @Override
            public final void onCoverSelected() {
                if (coverSelectedListener != null) {
                    coverSelectedListener.onItemSelected(position);
                }
            }
        });
        itemView.setOnClickListener(new MovieCoverIconViewClosure(holder.cover, movie));

        // Looks up stored progress by movie id with a null second argument; when there is no
        // entry, the percentage stays 0.
        final ContentProgress bookmark = TVUniverseApplication.instance.getBookmarkStore().findProgress(movie.getId(), null);
        int percentage = 0;
        if (bookmark != null) {
            percentage = PlayTypeMapper.getProgressPercentage(movie, bookmark);
        }

        // use the stored bookmark if it has progress, else the bookmark on the item
        if (percentage > 0) {
            holder.progressBar.setProgress(percentage);
            holder.progressBar.setVisibility(View.VISIBLE);
        } else if (movie.getBookmark_timestamp() != null && movie.getBookmark_percentage() > 0) {
            holder.progressBar.setProgress(movie.getBookmark_percentage());
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }

        // Only items that pass this flag check show a title; all other covers show the image
        // alone.
        if (movie.isHbo()) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(movie.getTitle());
        } else {
            holder.title.setVisibility(View.GONE);
        }

        // The overlay wrapper is shown only when it has content, so a movie with neither progress
        // nor a title gets no empty overlay.
        if (holder.progressBar.getVisibility() == View.VISIBLE || holder.title.getVisibility() == View.VISIBLE) {
            holder.overlayInfo.setVisibility(View.VISIBLE);
        } else {
            holder.overlayInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void addItemView(CoverMetrics coverMetrics, int position) {

        // Inflated with attachToRoot false so that the LinearLayout params built below apply when
        // the view is added.
        final FrameLayout view = (FrameLayout) this.getInflater().inflate(R.layout.synopsis_selectable_movie_item, this, false);
        ViewHolder holder = new ViewHolder();
        holder.cover = view.findViewById(R.id.cover);
        holder.cover.setLayoutParams(new RelativeLayout.LayoutParams(coverMetrics.coverWidth, coverMetrics.coverHeight));
        holder.cover.setTag(position);
        holder.selectFrame = view.findViewById(R.id.select_frame);
        // The selection frame matches the cover size, so it outlines exactly the cover.
        holder.selectFrame.setLayoutParams(new RelativeLayout.LayoutParams(coverMetrics.coverWidth, coverMetrics.coverHeight));

        holder.overlayInfo = view.findViewById(R.id.overlay_info_wrapper);
        holder.title = view.findViewById(R.id.title);
        holder.progressBar = view.findViewById(R.id.progressBar);

        view.setTag(holder);

        view.setVisibility(View.VISIBLE);

        // Each call overwrites these values, so the getters report the metrics of the last item
        // added.
        this.coverWidth = coverMetrics.coverWidth;
        this.coverMargin = coverMetrics.spacing;
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(coverMetrics.coverWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every item, the first one included, gets a left margin equal to the spacing.
        lp.leftMargin = coverMetrics.spacing;
        addView(view, lp);
    }

    public final void clearSelection() {
        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child is cast to FrameLayout, so only item views from addItemView may be
            // children of this block.
            FrameLayout f = (FrameLayout) this.getChildAt(i);
            f.findViewById(R.id.select_frame).setVisibility(View.GONE);//clear old selection
        }
    }

    public int getCoverWith() {
        return this.coverWidth;
    }

    public int getCoverMargin() {
        return this.coverMargin;
    }

    /**
     * Caches one item's child views so bindItem avoids repeated lookups.
     */
    static final class ViewHolder {
        MovieCoverIconView cover;
        View selectFrame;
        View overlayInfo;
        TextView title;
        ProgressBar progressBar;
    }
}

/*
 * Runs one of three actions, chosen by the kind given at construction, on a target and an argument
 * of matching types. Kind 0 smoothly scrolls a horizontal scroll view so a child view is centred,
 * and kind 1 restores a RecyclerView layout manager's saved state. Any other kind hands a timeline
 * to a PreloadMediaSource.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcelable;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;
import androidx.recyclerview.widget.RecyclerView;

import dk.torletro.tvuniverse.epg.view.DatePickerView;

public final class RunnableTask implements Runnable {
    public final int kind;
    /**
     * Its type depends on kind: a View for 0, a RecyclerView for 1 and a PreloadMediaSource
     * otherwise.
     */
    public final Object target;
    public final Object argument;

    public RunnableTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // A wrong pairing of kind and object types fails with ClassCastException when run.
        switch (this.kind) {
            case 0:
                int i = DatePickerView.DEFAULT_INDEX;
                // Centre the view horizontally inside the scroll view.
                View view = (View) this.target;
                // Example: a view with left 300 and width 100 has centre 350; in a 400-wide scroll
                // view it scrolls to x = 150, so the view's centre sits at the middle.
                int center = (view.getWidth() / 2) + view.getLeft();
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) this.argument;
                horizontalScrollView.smoothScrollTo(center - (horizontalScrollView.getWidth() / 2), 0);
                return;
            case 1:
                RecyclerView recyclerView = (RecyclerView) this.target;
                Intrinsics.checkNotNullParameter(recyclerView, "$view");
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // A RecyclerView without a layout manager silently skips the restore.
                if (layoutManager != null) {
                    layoutManager.onRestoreInstanceState((Parcelable) this.argument);
                    return;
                }
                return;
            default:
                // Every kind other than 0 and 1 lands here.
                PreloadMediaSource.f((PreloadMediaSource) this.target, (Timeline) this.argument);
                return;
        }
    }
}

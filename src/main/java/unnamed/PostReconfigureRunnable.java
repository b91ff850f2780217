/*
 * Holds the view and, when run, remeasures it before the relayout, so the layout pass uses the
 * fresh measurements.
 */
package unnamed;

import com.drataza.LVSurfaceView;

/** Posted once the video view has chosen the surface it shows: places the subtitles for it, then lays out. */
public final class PostReconfigureRunnable implements Runnable {
    private final LVSurfaceView view;

    public PostReconfigureRunnable(LVSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        LVSurfaceView.remeasureView(view);
        LVSurfaceView.relayoutView(view);
    }
}

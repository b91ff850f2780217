/*
 * Holds the view and, when run, calls its static relayout and nothing else, so it can be posted
 * again for another pass.
 */
package unnamed;

import com.drataza.LVSurfaceView;

/** Posted once the video view has made its render surfaces: lays them out. */
public final class PostLayoutRunnable implements Runnable {
    private final LVSurfaceView view;

    public PostLayoutRunnable(LVSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        LVSurfaceView.relayoutView(view);
    }
}

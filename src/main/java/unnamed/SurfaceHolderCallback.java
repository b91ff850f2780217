/*
 * Forwards the video surface's size changes to LVSurfaceView's remeasure; creation and destruction
 * are ignored.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.drataza.LVSurfaceView;

/** The video view's base surface: when its size changes the subtitle layer follows. */
public final class SurfaceHolderCallback implements SurfaceHolder.Callback {
    private final LVSurfaceView view;

    public SurfaceHolderCallback(LVSurfaceView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The new format and size are not passed on; remeasureView gets only the view.
        LVSurfaceView.remeasureView(view);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}

/*
 * Surface callback of the GL video view: creation sends message 12001 with the new Surface to the
 * handler, any size or format change relayouts the view, and destruction does nothing.
 */
package unnamed;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.drataza.LVSurfaceView;

/**
 * The rebuilt OpenGL surface of the video view: once it exists the player's handler hears that the
 * surface is available (12001), as for the other surfaces.
 */
public final class GLSurfaceCallback implements SurfaceHolder.Callback {
    private final LVSurfaceView view;
    private final Handler messageHandler;

    public GLSurfaceCallback(LVSurfaceView view, Handler messageHandler) {
        this.view = view;
        this.messageHandler = messageHandler;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // dispatchMessage handles the message at once on the calling thread instead of queuing it,
        // so it is done before surfaceCreated returns.
        messageHandler.dispatchMessage(messageHandler.obtainMessage(12001, holder.getSurface()));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LVSurfaceView.relayoutView(view);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}

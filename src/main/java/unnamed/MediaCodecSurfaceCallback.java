/*
 * Relays a SurfaceView's surface events. On creation, if the view has a media codec view and a
 * handler was given, message 12001 carrying the new Surface is dispatched to the handler
 * synchronously on the calling thread instead of being queued. On a size change the view is laid
 * out again, and destruction is ignored.
 */
package unnamed;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.drataza.LVSurfaceView;

/**
 * The video view's decoder surface: once it exists the player's handler hears that the surface is
 * available (12001, with the surface), as for a texture; a size change lays the view out again.
 */
public final class MediaCodecSurfaceCallback implements SurfaceHolder.Callback {
    private final LVSurfaceView view;
    private final Handler messageHandler;

    public MediaCodecSurfaceCallback(LVSurfaceView view, Handler messageHandler) {
        this.view = view;
        this.messageHandler = messageHandler;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (LVSurfaceView.getMediaCodecView(view) != null && messageHandler != null) {
            messageHandler.dispatchMessage(messageHandler.obtainMessage(12001, holder.getSurface()));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LVSurfaceView.relayoutView(view);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}

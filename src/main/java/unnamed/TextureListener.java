/*
 * Connects the video TextureView's surface lifecycle to LVSurfaceView's static helpers. An
 * available texture is attached, a size change remeasures the view, and a destroy decides who
 * frees the texture. Per-frame updates need no work.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.TextureView;

import com.drataza.LVSurfaceView;

/**
 * The video view's texture: once available it is attached to the view (which tells the player's
 * handler); the view keeps the texture it holds, so the TextureView doesn't release that one.
 */
public final class TextureListener implements TextureView.SurfaceTextureListener {
    private final LVSurfaceView view;
    private final Handler messageHandler;

    public TextureListener(LVSurfaceView view, Handler messageHandler) {
        this.view = view;
        this.messageHandler = messageHandler;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LVSurfaceView.attachSurfaceTexture(view, messageHandler, surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LVSurfaceView.remeasureView(view);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // True lets TextureView release the destroyed texture; that happens only when it isn't the
        // one the view currently holds. For the view's own texture the answer is false, so the
        // texture outlives the TextureView.
        return LVSurfaceView.getSurfaceTexture(view) != surface;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

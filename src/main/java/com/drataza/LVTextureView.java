/*
 * Keeps the latest view and video sizes and rebuilds the texture's transform through
 * changeDisplayMode whenever either changes. The calls may come in any order: a video size is
 * stored until a view size arrives, and setViewSize then reapplies the stored mode.
 */
package com.drataza;

import android.content.Context;
import android.graphics.Matrix;
import android.view.TextureView;

/**
 * The video view's texture surface. Like the decoder surface it places the video by the display
 * mode (0 fit inside, 1 stretch to the view, 2 fill and crop), here by scaling the texture about
 * the view's centre.
 */
final class LVTextureView extends TextureView {
    private int viewWidth;
    private int viewHeight;
    private int videoWidth = -1;
    private int videoHeight = -1;
    /**
     * Setting it changes no transform by itself; it takes effect on the next setViewSize or
     * changeDisplayMode.
     */
    private float pixelAspectRatio = 1f;
    private int displayMode = 0;

    LVTextureView(Context context) {
        super(context);
    }

    void setPixelAspectRatio(float pixelAspectRatio) {
        this.pixelAspectRatio = pixelAspectRatio;
    }

    void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        changeDisplayMode(displayMode, videoWidth, videoHeight);
    }

    void changeDisplayMode(int displayMode, int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        // A negative mode keeps the current one, so a caller can pass new video sizes alone.
        if (displayMode >= 0) {
            this.displayMode = displayMode;
        }
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // Example: 1920x1080 video at ratio 1 gives 1.78, and a 1080x1920 view gives 0.5625. Mode
        // 0 then sets scaleY to 0.5625/1.78 = 0.32, a full-width band. Mode 2 sets scaleX to 3.16,
        // cropping the sides. Mode 1 or any other value keeps both at 1, the texture's default
        // stretch to the view.
        float videoRatio = videoWidth * pixelAspectRatio / videoHeight;
        float viewRatio = (float) viewWidth / viewHeight;
        float scaleX = 1f;
        float scaleY = 1f;
        if (this.displayMode == 0) {
            if (videoRatio < viewRatio) {
                scaleX = videoRatio / viewRatio;
            } else {
                scaleY = viewRatio / videoRatio;
            }
        } else if (this.displayMode == 2) {
            if (videoRatio > viewRatio) {
                scaleX = videoRatio / viewRatio;
            } else {
                scaleY = viewRatio / videoRatio;
            }
        }
        Matrix matrix = new Matrix();
        // Scaling about the centre keeps the video centred, so the bars or the cropped parts are
        // equal on both sides.
        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f);
        setTransform(matrix);
    }
}

/*
 * STAND-IN for the vendor media SDK's video view (src/main/java/com/drataza/LVSurfaceView.java,
 * which draws through the SDK's native renderers and their lost helpers and stays out of the
 * build). This one is a plain SurfaceView in a FrameLayout: the stand-in LVMediaPlayer renders
 * into its holder. Only the members that the app calls.
 */
package com.drataza;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class LVSurfaceView extends FrameLayout {
    private final SurfaceView surfaceView;

    public LVSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LVSurfaceView(Context context) {
        this(context, null);
    }

    public SurfaceHolder getHolder() {
        return surfaceView.getHolder();
    }

    public void onResume() {
        surfaceView.setVisibility(VISIBLE);
    }

    public void onPause() {
        surfaceView.setVisibility(INVISIBLE);
    }
}

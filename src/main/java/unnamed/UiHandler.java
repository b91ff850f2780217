/*
 * Runs on the looper it is given and answers every message, whatever its what code, by having
 * LVSurfaceView relayout the view it holds.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drataza.LVSurfaceView;

/** The video view's UI-thread handler: a display change re-measures and lays out the view's layers. */
public final class UiHandler extends Handler {
    private final LVSurfaceView view;

    public UiHandler(LVSurfaceView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // None of the message's fields is read.
        LVSurfaceView.relayoutView(view);
    }
}

/*
 * Receives the result of fetching a recording type and applies it to a PvrButton. The type is
 * stored on the button, its level sets the drawable's level, and a tint is chosen from it. Errors
 * are only logged, and the button keeps its current state.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Log;

import dk.torletro.tvuniverse.view.PvrButton;

import yiuo.mobile.tv.R;

public final class PvrButtonCallback implements SingleCallback {
    public final PvrButton button;

    public PvrButtonCallback(PvrButton pvrButton) {
        this.button = pvrButton;
    }

    @Override
    public void onError(Throwable th) {
        int defaultFlag = PvrButton.DEFAULT_FLAG;
        // Only the exception message is logged, not its stack trace.
        Log.e("PvrButton", "Error fetching recording type: " + th.getMessage());
    }

    @Override
    public void onSubscribe(Disposable2 disposable2) {
    }

    @Override
    public void onSuccess(Object obj) {
        RecordingType recordingType = (RecordingType) obj;
        PvrButton pvrButton = this.button;
        pvrButton.recordingState = recordingType;
        Drawable drawable = pvrButton.getDrawable();
        drawable.setLevel(pvrButton.recordingState.level);
        ColorStateList colorStateList = null;
        // NoRecording hides the button with View.GONE (8), and the null list passed to setTintList
        // clears any tint.
        if (pvrButton.recordingState instanceof RecordingType.NoRecording) {
            colorStateList = null;
            pvrButton.setVisibility(8);
        } else if (pvrButton.recordingState instanceof RecordingType.Recording) {
            Context context = pvrButton.getContext();
            colorStateList = DrawableResolver.getColorStateList(context, ThemeResolver.resolveThemeInt(pvrButton.getContext(), R.attr.onForegroundPrimary));
        } else {
            colorStateList = DrawableResolver.getColorStateList(pvrButton.getContext(), ThemeResolver.resolveThemeInt(pvrButton.getContext(), R.attr.onForegroundPrimary));
        }
        Drawable drawable2 = pvrButton.getDrawable();
        drawable2.setTintList(colorStateList);
    }
}

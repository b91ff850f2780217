/*
 * When the view tree's touch mode changes, stores the new input mode in the compose view's tracker
 * state: 1 in touch mode and 2 otherwise, wrapped in an InputModeValue.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final AndroidComposeView owner;

    public TouchModeListener(AndroidComposeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchModeChanged(boolean isInTouchMode) {
        InputModeTracker keyboard = owner.p0;
        int state = isInTouchMode ? 1 : 2;
        StateHolder snapshotValueHolder = keyboard.modeState;
        InputModeValue value = new InputModeValue(state);
        ((ValueState) snapshotValueHolder).setValue(value);
    }
}

/*
 * Clears the field's text when a touch is released over its right compound drawable, and returns
 * false so the view still gets the touch for its own handling.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import dk.soltanex.search.ui.widgets.EditTextClearButton;

public final class ClearButtonTouchListener implements View.OnTouchListener {
    public final EditTextClearButton button;
    public final Drawable icon;

    public ClearButtonTouchListener(EditTextClearButton editTextClearButton, Drawable drawable) {
        this.button = editTextClearButton;
        this.icon = drawable;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        EditTextClearButton button = this.button;
        Intrinsics.checkNotNullParameter(button, "this$0");
        Drawable icon = this.icon;
        Intrinsics.checkNotNullParameter(icon, "$icon");
        // On release over the right-hand drawable the text is cleared.
        if (button.getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit zone begins the icon's width inside the right padding: a width of 400,
            // padding of 16 and icon of 24 give x above 360.
            if (event.getX() > button.getWidth() - button.getPaddingRight() - icon.getIntrinsicWidth()) {
                button.setText("");
            }
            // performClick runs on every release while the drawable is shown, whether the touch is
            // on the icon or off it.
            v.performClick();
        }
        return false;
    }
}

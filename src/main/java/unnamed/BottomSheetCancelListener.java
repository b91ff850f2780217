/*
 * Cancels the held dialog on click, but only while it is showing, its j flag is true and the
 * theme's windowCloseOnTouchOutside value, which defaults to true, allows it.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;

public final class BottomSheetCancelListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.b dialog;

    public BottomSheetCancelListener(final com.google.android.material.bottomsheet.b dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        com.google.android.material.bottomsheet.b bottomSheetDialog = dialog;
        if(!bottomSheetDialog.j || !bottomSheetDialog.isShowing()) {
            return;
        }
        // The theme attribute is read on the first qualifying click only; l marks k as loaded, so
        // later clicks reuse the cached value.
        if(!bottomSheetDialog.l) {
            TypedArray attributes = bottomSheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            bottomSheetDialog.k = attributes.getBoolean(0, true);
            attributes.recycle();
            bottomSheetDialog.l = true;
        }
        if(bottomSheetDialog.k){
            bottomSheetDialog.cancel();
        }
    }
}

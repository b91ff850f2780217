/*
 * Sets or clears a view's tooltip. On API 26 and later it uses the platform tooltip. On older
 * versions it drops a pending TooltipPopupHandler anchored to the view. Empty text then hides any
 * active popup for the view and removes its long-click and hover listeners; non-empty text
 * constructs a new TooltipPopupHandler for it.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipCompat {
    public static final class Api26Impl {
        public static void setTooltipText(View view, CharSequence tooltipText) {
            view.setTooltipText(tooltipText);
        }
    }

    public static void setTooltip(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setTooltipText(view, tooltipText);
            return;
        }
        TooltipPopupHandler pending = TooltipPopupHandler.pendingHandler;
        // Only a pending handler for this same view is cleared; handlers for other views are left
        // alone.
        if (pending != null && pending.anchor == view) {
            TooltipPopupHandler.setPendingHandler(null);
        }
        // Null and zero-length text both count as empty and remove the tooltip.
        if (TextUtils.isEmpty(tooltipText)) {
            TooltipPopupHandler active = TooltipPopupHandler.activeHandler;
            if (active != null && active.anchor == view) {
                active.hide();
            }
            view.setOnLongClickListener((View.OnLongClickListener) null);
            view.setLongClickable(false);
            view.setOnHoverListener((View.OnHoverListener) null);
            return;
        }
        new TooltipPopupHandler(view, tooltipText);
    }
}

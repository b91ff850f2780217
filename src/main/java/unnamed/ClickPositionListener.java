/*
 * Turns a View click into an item-click callback that carries a fixed position, so one listener
 * can serve many rows.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public final class ClickPositionListener implements View.OnClickListener {
    public final ViewDataBinding listener;
    public final int position;

    public ClickPositionListener(OnItemClickListener onItemClickListener, int position) {
        // The listener must also be a ViewDataBinding or this cast throws.
        this.listener = (ViewDataBinding) onItemClickListener;
        this.position = position;
    }

    /**
     * Casts the stored binding back to the item listener and passes the position captured at
     * construction, not the view's current position.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ((OnItemClickListener) this.listener).onItemClick(this.position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

/*
 * Forwards a view's click to a shared listener together with the fixed source id given at
 * construction, so one listener can tell many views apart.
 */
package unnamed;

import android.view.View;

/** A data binding's click listener: hands the click to its binding with the id of the view's callback. */
public final class ClickCallback implements View.OnClickListener {
    public interface Listener {
        void onClick(int sourceId);
    }

    private final Listener listener;
    private final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId);
    }
}

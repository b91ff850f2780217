/*
 * Shows or hides the service-message bar according to how many messages its container holds.
 */
package unnamed;

import android.view.View;

import dk.torletro.tvuniverse.servicemessage.ServiceMessageView;

/**
 * The service-message bar is shown while it holds a message and turns invisible once its last
 * message is dismissed (BaseActivity shows it again, animated, from invisible).
 */
public final class ServiceMessageVisibility {
    private ServiceMessageVisibility() {
    }

    /**
     * A null container counts as empty; INVISIBLE rather than GONE keeps the bar's place in the
     * layout.
     */
    public static void updateVisibility(ServiceMessageView view) {
        boolean empty = view.messageContainer == null || view.messageContainer.getChildCount() == 0;
        view.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
    }
}

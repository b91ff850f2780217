/*
 * Forwards each dispatched key event to the stored host and returns the host's boolean result
 * unchanged.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventDispatcher implements KeyDispatch.Component {
    public final KeyEventHost handler;

    public KeyEventDispatcher(KeyEventHost host) {
        this.handler = host;
    }

    @Override // unnamed.KeyDispatch.Component
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return this.handler.handleKeyEvent(keyEvent);
    }
}

/*
 * Reads connectivity once, in the constructor; the answer does not follow later network changes,
 * so a fresh instance is needed to see them.
 */
package unnamed;

import android.content.Context;

/** The device as the older presenters read it: whether it has a network now. */
public final class PresenterDeviceInfo {
    public final Network network;

    public PresenterDeviceInfo(Context context) {
        network = new Network(NetworkUtils.isConnected(context));
    }

    public static final class Network {
        private final boolean connected;

        Network(boolean connected) {
            this.connected = connected;
        }

        public boolean isConnected() {
            return connected;
        }
    }
}

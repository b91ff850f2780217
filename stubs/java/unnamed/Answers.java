/*
 * Events reach only the debug log, as CustomEvent's toString.
 */
package unnamed;

import android.util.Log;

/**
 * Stand-in for the Answers analytics SDK (Fabric's, served by no registry) that the older channel
 * shop logs its events to (ChannelshopTracking): it writes each event to the app's log and sends
 * nothing.
 */
public final class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.d("Answers", event.toString());
    }
}

/*
 * Runnable that holds up to three values and a timestamp and acts according to kind. Kind 0
 * records the current screen id in a ScreenState and, when a screen name is given, stores a new
 * ScreenInfo as well. Any other kind strips the screen keys from a Bundle, builds a screen_view
 * event bundle from it, and passes two ScreenInfo values to the logger.
 */
package unnamed;

import android.os.Bundle;

public final class ScreenTrackingTask implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final long timestamp;
    public final int kind;

    public ScreenTrackingTask(Object target, Object first, Object second, Object third, long timestamp, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String screenId = (String) this.second;
                ScreenUpdateSource source = (ScreenUpdateSource) this.target;
                ScreenState state = source.state;
                String screenName = (String) this.first;
                // Without a screen name, only the id changes, and only when no id is stored yet or
                // the stored id equals the new one; in either case the stored screen is cleared. A
                // different stored id leaves the state untouched.
                if (screenName == null) {
                    state.getScheduler().checkOnWorkerThread();
                    String currentId = state.currentScreenId;
                    if (currentId == null || currentId.equals(screenId)) {
                        state.currentScreenId = screenId;
                        state.currentScreen = null;
                        return;
                    }
                    return;
                }
                String screenClass = (String) this.third;
                long time = this.timestamp;
                // The ScreenInfo constructor takes the timestamp first, then the class, then the
                // name.
                ScreenInfo screenInfo = new ScreenInfo(time, screenClass, screenName);
                state.getScheduler().checkOnWorkerThread();
                String previousId = state.currentScreenId;
                if (previousId != null) {
                    previousId.equals(screenId);
                }
                // With a screen name present, the id and screen are replaced whatever id was
                // stored before.
                state.currentScreenId = screenId;
                state.currentScreen = screenInfo;
                return;
            default:
                Bundle bundle = (Bundle) this.first;
                // Both keys are removed first, so the bundle passed to buildEventBundle no longer
                // contains screen_name or screen_class.
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                ScreenViewLogger logger = (ScreenViewLogger) this.target;
                MeasurementUtils utils = ((MeasurementContext) logger.owner).utils;
                // checkInitialized is called on utils before utils is used to build the event
                // bundle.
                MeasurementContext.checkInitialized(utils);
                Bundle eventBundle = utils.buildEventBundle("screen_view", bundle, null, false);
                // second and third are cast to ScreenInfo and passed in that order, along with the
                // timestamp, true and the built bundle.
                logger.logScreenView((ScreenInfo) this.second, (ScreenInfo) this.third, this.timestamp, true, eventBundle);
                return;
        }
    }
}

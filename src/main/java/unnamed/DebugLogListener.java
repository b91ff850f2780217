/*
 * On each event only asks whether the FirebaseCrashlytics tag is loggable at DEBUG, and ignores
 * the answer.
 */
package unnamed;

import android.util.Log;

public final class DebugLogListener implements CrashlyticsListener2 {
  @Override
  public final void onEvent(CrashlyticsEvent event) {
    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
  }
}

/*
 * Reads the minimum interval a node allows between content-change accessibility events, straight
 * from the platform node.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

public final class AccessibilityNodeUtils {
  public static Duration getMinContentChangeDuration(AccessibilityNodeInfo info) {
    return info.getMinDurationBetweenContentChanges();
  }
}

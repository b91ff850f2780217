/*
 * Turns a requested display timeout into one adjusted for the device's accessibility settings. On
 * Android Q and later it asks AccessibilityManager, passing content flags that include controls
 * only when there are actions. Earlier versions make the timeout unbounded only when actions exist
 * and touch exploration is on.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityManager

/**
 * Computes recommended timeouts for accessibility content, taking touch exploration into account.
 */
public class AccessibilityTimeoutProvider(context: Context) : AccessibilityTimeouts {

    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    override fun calculateRecommendedTimeoutMillis(timeoutMillis: Long, hasActions: Boolean): Long {
        // Values at or above Int.MAX_VALUE return here, so they never reach the toInt() call
        // below.
        if (timeoutMillis >= Int.MAX_VALUE) return timeoutMillis
        // Icons and text are always included; controls only when there are actions.
        val originalTimeoutMillis =
            if (hasActions) {
                AccessibilityManager.FLAG_CONTENT_ICONS or AccessibilityManager.FLAG_CONTENT_TEXT or
                    AccessibilityManager.FLAG_CONTENT_CONTROLS
            } else {
                AccessibilityManager.FLAG_CONTENT_ICONS or AccessibilityManager.FLAG_CONTENT_TEXT
            }
        val recommendedTimeoutMillis =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val recommended = AccessibilityApi29.getRecommendedTimeoutMillis(
                    accessibilityManager,
                    timeoutMillis.toInt(),
                    originalTimeoutMillis
                )
                // An Int.MAX_VALUE answer is widened to Long.MAX_VALUE, so both branches report an
                // unbounded timeout the same way.
                if (recommended != Int.MAX_VALUE) recommended.toLong() else Long.MAX_VALUE
            } else {
                // Prior to [Build.VERSION_CODES.Q] [AccessibilityManager#getRecommendedTimeoutMillis]
                // doesn't exist.
                if (hasActions && accessibilityManager.isTouchExplorationEnabled) {
                    Long.MAX_VALUE
                } else timeoutMillis
            }
        return recommendedTimeoutMillis
    }
}

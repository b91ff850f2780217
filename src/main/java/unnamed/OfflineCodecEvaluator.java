/*
 * Parses the trimmed offline mode as a decimal int, so " 3 " gives 3. A null mode, or text that is
 * not a whole number, falls through to -1.
 */
package unnamed;

import android.content.Context;

import com.drataza.LVSystemInfo;

/**
 * Gives the codec exception type without asking the fragmentation service: the offline mode set by
 * LVFragmentationManager.setOfflineMode names the type to use (a number); any other mode gives none
 * (-1), as an unanswered request does.
 */
public final class OfflineCodecEvaluator {
    private OfflineCodecEvaluator() {
    }

    public static int evaluate(Context context, LVSystemInfo systemInfo, String sdkVersion, String offlineMode) {
        try {
            return Integer.parseInt(offlineMode.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }
}

/*
 * Builds Android log tags by prefixing "TRuntime." to a caller tag and truncating on older
 * platforms. Both logging methods check Log.isLoggable for that tag first.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

public final class RuntimeLog {
   public static void logDebug(String tag, String message, Object arg) {
      if (Log.isLoggable(tagFor(tag), Log.DEBUG)) {
         String.format(message, arg);
      }

   }

   public static void logError(String tag, String message, Exception exception) {
      String logTag = tagFor(tag);
      if (Log.isLoggable(logTag, Log.ERROR)) {
         Log.e(logTag, message, exception);
      }

   }

   public static String tagFor(String tag) {
      String prefixedTag = "TRuntime.".concat(tag);
      String result;
      // before API 26 log tags are limited to 23 characters
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && prefixedTag.length() > 23) {
         // For example "SchedulerService" becomes "TRuntime.SchedulerService", 25 characters, and
         // is cut to "TRuntime.SchedulerServi".
         result = prefixedTag.substring(0, 23);
      } else {
         result = prefixedTag;
      }

      return result;
   }
}

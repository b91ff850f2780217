/*
 * Checks whether a view lays out right to left. At class load, it also looks up View's declared
 * computeFitSystemWindows(Rect, Rect) once and makes it accessible.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class LayoutDirectionUtils {
  public static final Method computeFitSystemWindowsMethod;
  public static final boolean isApi27OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;

  static {
    // If the lookup throws NoSuchMethodException, computeFitSystemWindowsMethod stays null, so
    // callers must check it before invoking it.
    Method temp = null;
    try {
      Class<?>[] args = new Class[2];
      args[0] = Rect.class;
      args[1] = Rect.class;
      temp =
          View.class.getDeclaredMethod("computeFitSystemWindows", args);
      if (!temp.isAccessible()) {
        temp.setAccessible(true);
      }
    } catch (NoSuchMethodException e) {
      // The method stays null when the platform does not declare it.
    }
    computeFitSystemWindowsMethod = temp;
  }

  public static boolean isRtl(View view) {
    // Reading the map makes sure ViewHelper is initialized.
    WeakHashMap<View, ViewAnimator> animatorMap = ViewHelper.animatorMap;
    return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
  }
}

/*
 * Returns the required view with viewId, unchecked-cast to whatever type the caller expects.
 */
package unnamed;

import android.app.Activity;

public final class ViewFinder {
  @SuppressWarnings("unchecked")
  public static <T> T findView(Activity activity, int viewId) {
    return (T) activity.requireViewById(viewId);
  }

}

/*
 * Callback that takes a view and its ViewInsets and returns a ViewInsets value.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
  ViewInsets onApplyWindowInsets(View view, ViewInsets insets);
}

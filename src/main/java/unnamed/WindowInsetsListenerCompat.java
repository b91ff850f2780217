/*
 * Callback that takes a view and its WindowInsetsCompat and returns a WindowInsetsCompat value.
 */
package unnamed;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public interface WindowInsetsListenerCompat {
  WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}

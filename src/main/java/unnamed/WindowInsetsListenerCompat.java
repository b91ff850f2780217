package unnamed;

import android.view.View;

/**
 * Callback that receives window insets for a view and returns the insets to apply.
 */
public interface WindowInsetsListenerCompat {
  CompatInsets onApplyWindowInsets(View view, CompatInsets insets);
}

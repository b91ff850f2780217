package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager with predictive item animations turned off.
 */
public class NpaGridLayoutManager extends GridLayoutManager {

  public NpaGridLayoutManager(final Context context, final AttributeSet attrs, final int defStyleAttr,
                              final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * This constructor takes an unused byte and calls the implicit super constructor.
   */
  public NpaGridLayoutManager(byte ignored) {
  }

  public NpaGridLayoutManager() {
    super(VERTICAL);
  }

  @Override
  public boolean supportsPredictiveItemAnimations() {
    return false;
  }
}

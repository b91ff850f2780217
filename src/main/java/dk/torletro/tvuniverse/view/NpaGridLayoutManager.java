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
   * This constructor takes an unused byte: a one-column grid (GridLayoutManager reads no context).
   */
  public NpaGridLayoutManager(byte ignored) {
    super(null, 1);
  }

  /** One column, vertical (GridLayoutManager has no constructor without a context; it reads none). */
  public NpaGridLayoutManager() {
    super(null, 1);
  }

  @Override
  public boolean supportsPredictiveItemAnimations() {
    return false;
  }
}

/*
 * Vertical LinearLayoutManager that turns off predictive item animations and catches any
 * IndexOutOfBoundsException thrown while laying out children. The caught exception is logged and
 * reported through ErrorReporter instead of propagating, so that layout pass ends where it threw.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ErrorReporter;

public class NpaLinearLayoutManager extends LinearLayoutManager {

  public NpaLinearLayoutManager(final Context context) {
    super(context, VERTICAL, false);
  }

  public NpaLinearLayoutManager(final Context context, final AttributeSet attrs,
                                final int defStyleAttr,
                                final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public boolean supportsPredictiveItemAnimations() {
    return false;
  }

  @Override public void onLayoutChildren(final RecyclerView.Recycler recycler,
                                                 final RecyclerView.State state) {
    try {
      super.onLayoutChildren(recycler, state);
    }
    catch (final IndexOutOfBoundsException e) {
      Log.e("probe", "meet a IOOBE in RecyclerView");
      ErrorReporter.report(e);
    }
  }
}

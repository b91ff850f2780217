/*
 * A vertical staggered grid layout manager that turns off predictive item animations and reports
 * index errors raised during child layout instead of letting them propagate.
 */
package dk.torletro.tvuniverse.channelshop.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import unnamed.ErrorReporter;

public class NpaStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

  public NpaStaggeredGridLayoutManager(int spanCount) {
    // LinearLayout.VERTICAL has the same value as the layout manager's own vertical orientation
    // constant.
    super(spanCount, LinearLayout.VERTICAL);
  }

  public NpaStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override public final boolean supportsPredictiveItemAnimations() {
    // Returning false makes RecyclerView skip the pre-layout pass that predictive animations need.
    return false;
  }

  /**
   * Reports an IndexOutOfBoundsException thrown while laying out the children instead of crashing.
   */
  @Override public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    try {
      super.onLayoutChildren(recycler, state);
    } catch (IndexOutOfBoundsException e) {
      ErrorReporter.report(e);
    }
  }
}

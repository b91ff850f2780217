/*
 * ListView for search results inside HeaderListView that lets an additional scroll listener
 * observe scrolling alongside the one HeaderListView installs. setOnScrollListener wraps the given
 * listener so the additional listener runs first on every callback, and onScroll reaches the
 * wrapped listener only when at least one item is visible. The three compute methods only call the
 * inherited ones, exposing them as public.
 */
package dk.torletro.tvuniverse.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.applidium.headerlistview.HeaderListView;

import uk.co.belrevan.edgeeffectoverride.EdgeEffectListView;

public class SearchResultListView extends EdgeEffectListView implements HeaderListView.b {
  /**
   * Read on each callback, so it can be set before or after setOnScrollListener; while null, only
   * the wrapped listener receives callbacks.
   */
  private android.widget.AbsListView.OnScrollListener additionalOnScrollListener;

  public SearchResultListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int computeVerticalScrollExtent() {
    return super.computeVerticalScrollExtent();
  }

  @Override
  public int computeVerticalScrollOffset() {
    return super.computeVerticalScrollOffset();
  }

  @Override
  public int computeVerticalScrollRange() {
    return super.computeVerticalScrollRange();
  }

  @Override
  public void setOnScrollListener(final android.widget.AbsListView.OnScrollListener listener) {
    super.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (additionalOnScrollListener != null) {
          additionalOnScrollListener.onScrollStateChanged(view, scrollState);
        }

        listener.onScrollStateChanged(view, scrollState);
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (additionalOnScrollListener != null) {
          additionalOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Calls with zero visible items are dropped for the wrapped listener only, not for the
        // additional one.
        if (visibleItemCount > 0) {
          listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
      }
    });
  }

  public void setAdditionalOnScrollListener(android.widget.AbsListView.OnScrollListener onScrollListener) {
    this.additionalOnScrollListener = onScrollListener;
  }
}

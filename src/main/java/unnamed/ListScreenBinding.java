/*
 * Data-binding base class for a list screen. It holds the screen's coordinator layout, error view
 * binding, swipe-refresh layout, recycler view and toolbar, and declares bindPresenter for the
 * concrete binding to implement.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListScreenBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;
  public final CoordinatorLayout coordinator;
  public final SwipeRefreshLayout refreshLayout;
  public final ErrorViewBinding errorView;
  public final Toolbar toolbar;
  /**
   * The constructor does not set this field, so it stays null until something assigns it.
   */
  public ScreenPresenter presenter;

  public ListScreenBinding(DataBindingComponent lifecycle, View view, CoordinatorLayout coordinator, ErrorViewBinding errorView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    // The 1 is ViewDataBinding's count of locally observed fields for this layout.
    super(lifecycle, view, 1);
    this.coordinator = coordinator;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void bindPresenter(ScreenPresenter presenter);
}

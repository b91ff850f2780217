/*
 * Handles a click on a route row. It records the route as the controller's selected route, calls
 * l() on it, then hides the row's spinner and shows its icon.
 */
package unnamed;

import android.view.View;

public final class RouteClickListener implements View.OnClickListener {
    public final RouteController.RouteAdapter.RouteViewHolder holder;
    public final androidx.mediarouter.media.k.f route;

    public RouteClickListener(RouteController.RouteAdapter.RouteViewHolder holder, androidx.mediarouter.media.k.f route) {
        this.holder = holder;
        this.route = route;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RouteController.RouteAdapter.RouteViewHolder routeViewHolder = this.holder;
        RouteController controller = routeViewHolder.adapter.controller;
        androidx.mediarouter.media.k.f route = this.route;
        controller.selectedRoute = route;
        route.l();
        // 4 is View.INVISIBLE, so the spinner keeps its layout space. 0 is View.VISIBLE.
        routeViewHolder.spinner.setVisibility(4);
        routeViewHolder.icon.setVisibility(0);
    }
}

/*
 * Captures a selector, a route and a reason so that route selection can run later as a Runnable.
 * The call holds the selector's lock, so it cannot run at the same time as other code synchronized
 * on that lock.
 */
package unnamed;

public final class RouteSelectTask implements Runnable {
    public final RouteSelector selector;
    public final androidx.mediarouter.media.j route;
    public final int reason;

    public RouteSelectTask(RouteSelector selector, androidx.mediarouter.media.j route, int reason) {
        this.selector = selector;
        this.route = route;
        this.reason = reason;
    }

    @Override
    public final void run() {
        RouteSelector selector = this.selector;
        androidx.mediarouter.media.j route = this.route;
        int reason = this.reason;
        synchronized (selector.lock) {
            selector.selectRoute(route, reason);
        }
    }
}

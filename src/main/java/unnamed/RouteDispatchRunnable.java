/*
 * Runnable that calls j with the stored position on the object reached from owner, and skips the
 * call when that object is null.
 */
package unnamed;

public final class RouteDispatchRunnable implements Runnable {
    public final androidx.mediarouter.media.b owner;
    public final int position;

    public RouteDispatchRunnable(androidx.mediarouter.media.b owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        androidx.mediarouter.media.k.f listener = this.owner.f.this$0.d;
        if (listener != null) {
            listener.j(this.position);
        }
    }
}

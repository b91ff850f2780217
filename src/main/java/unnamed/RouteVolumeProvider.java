/*
 * VolumeProvider whose volume callbacks do no work inline. Each one posts a task to router.a_4
 * carrying the owner as a route and the requested value. The owner must be an
 * androidx.mediarouter.media.b, or both callbacks throw ClassCastException.
 */
package unnamed;

import android.media.VolumeProvider;

public final class RouteVolumeProvider extends VolumeProvider {
    public final RouteOwner owner;

    public RouteVolumeProvider(RouteOwner owner, int controlType, int maxVolume, int currentVolume) {
        super(controlType, maxVolume, currentVolume);
        this.owner = owner;
    }

    @Override
    public final void onAdjustVolume(int i) {
        RouteOwner routeOwner = this.owner;
        final androidx.mediarouter.media.b route = (androidx.mediarouter.media.b) routeOwner;
        final androidx.mediarouter.media.a router = route.f.this$0;
        // Per the VolumeProvider contract, i here is an adjustment direction, not an absolute
        // level.
        final VolumeAdjustTask volumeAdjustTask = new VolumeAdjustTask(route, i);
        router.a_4.post(volumeAdjustTask);
    }

    @Override
    public final void onSetVolumeTo(int i) {
        RouteOwner routeOwner = this.owner;
        final androidx.mediarouter.media.b route = (androidx.mediarouter.media.b) routeOwner;
        final androidx.mediarouter.media.a router = route.f.this$0;
        // Here i is the absolute volume the system asked for, passed through unchanged to the
        // posted runnable.
        final RouteDispatchRunnable routeDispatchRunnable = new RouteDispatchRunnable(route, i);
        router.a_4.post(routeDispatchRunnable);
    }
}

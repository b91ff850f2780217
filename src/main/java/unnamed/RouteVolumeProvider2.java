/*
 * Turns platform volume requests into tasks handed to the route owner's router. Both callbacks
 * cast owner to androidx.mediarouter.media.b, so any other owner type throws. They reach the
 * router through route.f.this$0 and post a task via its a_4 rather than acting directly.
 * VolumeAdjustTask carries a direction and RouteDispatchRunnable an absolute volume.
 */
package unnamed;

import android.media.VolumeProvider;

public final class RouteVolumeProvider2 extends VolumeProvider {
    public final RouteOwner owner;

    public RouteVolumeProvider2(RouteOwner routeOwner, int volumeControl, int maxVolume, int currentVolume, String controlId) {
        super(volumeControl, maxVolume, currentVolume, controlId);
        this.owner = routeOwner;
    }

    @Override
    public final void onAdjustVolume(int direction) {
        androidx.mediarouter.media.b route = (androidx.mediarouter.media.b) this.owner;
        androidx.mediarouter.media.a router = route.f.this$0;
        VolumeAdjustTask task = new VolumeAdjustTask(route, direction);
        router.a_4.post(task);
    }

    @Override
    public final void onSetVolumeTo(int newVolume) {
        androidx.mediarouter.media.b route = (androidx.mediarouter.media.b) this.owner;
        androidx.mediarouter.media.a router = route.f.this$0;
        RouteDispatchRunnable task = new RouteDispatchRunnable(route, newVolume);
        router.a_4.post(task);
    }
}

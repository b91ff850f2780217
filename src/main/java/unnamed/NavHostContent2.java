/*
 * Compose lambda that captures root page ids, a NavController, a router and a changed value. Each
 * invoke2 call checks that the captured values are non-null and renders NavHostScreen with them
 * and the given Composer, then returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import java.util.List;

public final class NavHostContent2 implements Function2Result {
    public final List rootPageIds;
    public final NavController navController;
    public final ControlListener navigationRouter;
    public final int changed;

    public NavHostContent2(List rootPageIds, NavController navController, ControlListener navigationRouter, int changed) {
        this.rootPageIds = rootPageIds;
        this.navController = navController;
        this.navigationRouter = navigationRouter;
        this.changed = changed;
    }

    @Override
    public final Object invoke2(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer) changedArg).intValue();
        List rootPageIds = this.rootPageIds;
        Intrinsics.checkNotNullParameter(rootPageIds, "$rootPageIds");
        NavController navController = this.navController;
        Intrinsics.checkNotNullParameter(navController, "$navController");
        ControlListener navigationRouter = this.navigationRouter;
        Intrinsics.checkNotNullParameter(navigationRouter, "$navigationRouter");
        // The captured changed value gets its lowest bit set, then goes through
        // CommonUtils.interleaveBits.
        NavHostScreen.show(rootPageIds, navController, navigationRouter, composer, CommonUtils.interleaveBits(changed | 1));
        return Unit.INSTANCE;
    }
}

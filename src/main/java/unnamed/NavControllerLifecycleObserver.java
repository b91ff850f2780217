/*
 * Forwards host lifecycle events to a NavController. Each event's target state is stored in
 * navController.q. When navController.c_3 is non-null, the state is also copied into every back
 * stack entry's d before that entry's e() is called.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

public final class NavControllerLifecycleObserver implements androidx.lifecycle.m {
    public final NavController navController;

    public NavControllerLifecycleObserver(NavController navController) {
        this.navController = navController;
    }

    @Override  // androidx.lifecycle.m
    public final void h(LifecycleSource source, Lifecycle.Event event) {
        NavController navController = this.navController;
        Intrinsics.checkNotNullParameter(navController, "this$0");
        navController.q = event.getTargetState();
        if (navController.c_3 != null) {
            // pushes the new lifecycle state down to every back stack entry
            for (NavBackStackEntry entry : navController.g) {
                // getClass() here throws NullPointerException on a null entry.
                entry.getClass();
                entry.d = event.getTargetState();
                entry.e();
            }
        }
    }
}

/*
 * Lifecycle observer whose kind selects what to clean up on ON_DESTROY; all other events are
 * ignored. Kind 0 observes a fragment for a FragmentNavigator. It finds that fragment's entry in
 * the list from b().f and passes it to b().b unless the list from b().e already holds it. Any
 * other kind calls c on an AbstractComposeView.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.util.List;

public final class FragmentLifecycleObserver implements androidx.lifecycle.m {
    public final int kind;
    public final Object target;

    public FragmentLifecycleObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void h(LifecycleSource source, Lifecycle.Event event) {
        int i = this.kind;
        Object obj = null;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                Navigator fragmentNavigator = (FragmentNavigator) obj2;
                // Throws NullPointerException if the observer was built with a null target for
                // kind 0.
                Intrinsics.checkNotNullParameter(fragmentNavigator, "this$0");
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Assumes the observer was registered on a Fragment's lifecycle; any other
                    // source throws ClassCastException here.
                    Fragment fragment = (Fragment) source;
                    // keeps the last entry belonging to the destroyed fragment
                    for (Object next : (Iterable) fragmentNavigator.b().f.a.getValue()) {
                        // Matches an entry's f against the fragment's z with a null-safe equality.
                        if (Intrinsics.areEqual(((NavBackStackEntry) next).f, fragment.z)) {
                            obj = next;
                        }
                    }
                    NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
                    // Does nothing when no entry matched, or when the matched entry is already in
                    // the list from b().e.
                    if (navBackStackEntry != null && !((List) fragmentNavigator.b().e.a.getValue()).contains(navBackStackEntry)) {
                        fragmentNavigator.b().b(navBackStackEntry);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ((AbstractComposeView) obj2).c();
                    return;
                }
                return;
        }
    }
}

/*
 * Lifecycle observer tying a fragment navigator to one back-stack entry. On each lifecycle event
 * it checks whether the entry is in the list held by the navigator's b() state, and on resume or
 * destroy it passes the entry to the same b() call on that state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.util.List;

public final class NavEntryObserver implements androidx.lifecycle.m {
    public final FragmentNavigator navigator;
    public final NavBackStackEntry entry;

    public NavEntryObserver(FragmentNavigator fragmentNavigator, NavBackStackEntry navBackStackEntry) {
        this.navigator = fragmentNavigator;
        this.entry = navBackStackEntry;
    }

    @Override
    public final void h(LifecycleHost source, Lifecycle.Event event) {
        Navigator navigator = this.navigator;
        Intrinsics.checkNotNullParameter(navigator, "this$0");
        NavBackStackEntry navBackStackEntry = this.entry;
        Intrinsics.checkNotNullParameter(navBackStackEntry, "$entry");
        // Both branches make the same call and differ only in presence. Resume acts only while the
        // entry is still listed, and destroy acts only once it has left the list, so a resume for
        // a removed entry or a destroy for a listed one does nothing.
        if (event == Lifecycle.Event.ON_RESUME && ((List) navigator.b().e.a.getValue()).contains(navBackStackEntry)) {
            navigator.b().b(navBackStackEntry);
        }
        if (event == Lifecycle.Event.ON_DESTROY && !((List) navigator.b().e.a.getValue()).contains(navBackStackEntry)) {
            navigator.b().b(navBackStackEntry);
        }
    }
}

/*
 * Captures the arguments of a MainNavigation call so Compose can run it again later. invoke2 reads
 * the Composer from its first parameter, null-checks most of the captured values and hands them to
 * MainNavigationComposables.MainNavigation with flags derived from $changed. It returns
 * Unit.INSTANCE as the function result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import dk.torletro.navigation.MainNavigationViewModel;

import java.util.List;

public final class NavHostContent implements Function2Result {

    /**
     * This is a raw List, so its element type is not checked here.
     */
    public final List mainNavItems;
    public final String selectedItem;
    public final NavController navController;
    public final MainNavigationViewModel viewModel;
    public final FragmentActivity activity;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Holds the caller's change flags and is only read through interleaveBits when the call is
     * repeated.
     */
    public final int $changed;

    public NavHostContent(final List mainNavItems, final String selectedItem, final NavController navController, final MainNavigationViewModel viewModel, final FragmentActivity activity, final androidx.compose.ui.Modifier modifier, final int $changed) {
        this.mainNavItems = mainNavItems;
        this.selectedItem = selectedItem;
        this.navController = navController;
        this.viewModel = viewModel;
        this.activity = activity;
        this.modifier = modifier;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke2(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).intValue();
        final List $mainNavItems = this.mainNavItems;
        Intrinsics.checkNotNullParameter((Object)$mainNavItems, "$mainNavItems");
        final String $selectedItem = this.selectedItem;
        Intrinsics.checkNotNullParameter((Object)$selectedItem, "$selectedItem");
        // navController is the only captured value that is not null-checked, so a null controller
        // reaches MainNavigation as is.
        final NavController $navController = this.navController;
        final MainNavigationViewModel $viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter((Object)$viewModel, "$viewModel");
        final FragmentActivity $activity = this.activity;
        Intrinsics.checkNotNullParameter((Object)$activity, "$activity");
        final androidx.compose.ui.Modifier $modifier = this.modifier;
        Intrinsics.checkNotNullParameter((Object)$modifier, "$modifier");
        // The low bit is ORed into $changed before interleaveBits runs, which is the opposite
        // order from ComposableInvoker.
        MainNavigationComposables.MainNavigation($mainNavItems, $selectedItem, $navController, $viewModel, $activity, $modifier, composer, CommonUtils.interleaveBits(this.$changed | 0x1));
        return Unit.INSTANCE;
    }
}

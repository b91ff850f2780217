/*
 * Compose lambda that renders one of two navigation screens, chosen by variant, with the stored
 * NavController and recompose flags.
 */
package unnamed;

import androidx.navigation.NavController;

import dk.torletro.settings.ui.manageaccount.inhome.InHomeFragmentComposeViewKt;

public final class NavControllerLambda implements Function2Result {
	public final int variant;
	public final NavController navController;
	public final int changedFlags;

	@Override
	public final Object invoke2(Object obj, Object obj2) {
		int i = this.variant;
		androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
		((Integer) obj2).intValue();
		switch (i) {
			case 0:
				// Setting bit 0 of changedFlags before it goes through CommonUtils.interleaveBits
				// is the value the screen composable receives; both branches do the same.
				InHomeFragmentComposeViewKt.InHomeFragmentComposeView(this.navController, composer, CommonUtils.interleaveBits(this.changedFlags | 1));
				return Unit.INSTANCE;
			default:
				ScreenComposeViewKt.ScreenComposeView(this.navController, composer, CommonUtils.interleaveBits(this.changedFlags | 1));
				return Unit.INSTANCE;
		}
	}

	public NavControllerLambda(NavController navController, int changedFlags, int variant) {
		this.variant = variant;
		this.navController = navController;
		this.changedFlags = changedFlags;
	}
}

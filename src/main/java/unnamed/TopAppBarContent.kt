/*
 * Composable body for top-bar content. It draws an AndroidView sized 48. When a navigation item is
 * present it adds an icon button of the same size that runs NavigateToItemAction with the
 * activity, nav controller and view model, showing IconLambda for that item.
 */
package unnamed

import androidx.compose.material.IconButtonKt
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import dk.torletro.navigation.MainNavigationViewModel

class TopAppBarContent(
    private val navigationAction: NavigationItem?,
    private val activity: FragmentActivity,
    private val navController: NavController,
    private val navigationViewModel: MainNavigationViewModel,
) : ComposableFunction3 {

    override operator fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Int,
    ) {
        val composer1 = composer as androidx.compose.runtime.a

        // Skip check: when the masked change bits equal 16 and the composer reports it can skip,
        // the rest of the body is skipped.
        if ((changed and 0x51) == 16 && composer1.u()) {
            composer1.z()
            return
        }

        val wl = IndexSelector(3)
        val modifier = androidx.compose.ui.c.a.a
        // Used as the size for both the view and the button.
        val size = 48f

        AndroidView_androidKt.b(
            wl,
            androidx.compose.foundation.layout.n.g(modifier, size),
            null,
            composer1,
            54,
            4,
        )


        // With no navigation item, only the view is drawn.
        navigationAction?.let { nav ->
            IconButtonKt.a(
                NavigateToItemAction(
                    nav,
                    activity,
                    navController,
                    navigationViewModel
                ),
                androidx.compose.foundation.layout.n.g(modifier, size),
                false,
                null,
                ComposableLambdas.create(
                    -388605534,
                    IconLambda(nav),
                    composer1
                ),
                composer1,
                24624,
                12
            )
        }
    }
}

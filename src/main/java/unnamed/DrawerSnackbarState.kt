package unnamed

import androidx.compose.material.DrawerState as DrawerStateHolder
import androidx.compose.material.SnackbarHostState

/**
 * State of the [DrawerStateHolder] and [SnackbarHostState].
 *
 * @param drawerState state of the drawer
 * @param snackbarHostState state of the snackbar host
 */
class DrawerSnackbarState(
    val drawerState: DrawerStateHolder,
    val snackbarHostState: SnackbarHostState,
)

package unnamed

import androidx.compose.material.DrawerState
import androidx.compose.material.SnackbarHostState

/**
 * State of the [DrawerState] and [SnackbarHostState].
 *
 * @param drawerState state of the drawer
 * @param snackbarHostState state of the snackbar host
 */
class DrawerSnackbarState(
    val drawerState: DrawerState,
    val snackbarHostState: SnackbarHostState,
)

/*
 * Exposes a Modifier.Node, with attach and detach hooks that default to doing nothing.
 */
package unnamed

import androidx.compose.ui.Modifier

public interface BaseState {
    public fun onAttach() {}

    public fun onDetach() {}

    public fun getNode(): Modifier.Node
}

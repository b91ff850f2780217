package unnamed

import androidx.compose.ui.Modifier

interface ModifierHandler: Modifier.Element {
    /**
     * Called with the coordinates the element is placed at.
     */
    fun bindTo(coordinates: PlacedCoordinates)
}

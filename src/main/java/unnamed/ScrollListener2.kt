/*
 * A modifier element whose onScroll receives a Long offset.
 */
package unnamed

interface ScrollListener2 : androidx.compose.ui.Modifier.Element {
    fun onScroll(offset: Long)
}

/*
 * Each run starts a 150 ms scale animation on both axes: to the view's textScale when selected,
 * for example 1.2, and otherwise back to 1.
 */
package unnamed

import dk.torletro.synopsis.ui.rows.season.selector.item.SeasonSelectorItemView

/** A selected season item grows to its style's text scale; an unselected one returns to its size. */
class SeasonSelectedRunnable(private val selected: Boolean, private val view: SeasonSelectorItemView) : Runnable {
    override fun run() {
        val scale = if (selected) view.textScale else 1f
        view.animate().scaleX(scale).scaleY(scale).setDuration(150)
    }
}

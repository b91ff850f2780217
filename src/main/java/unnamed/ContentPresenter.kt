/*
 * The base of every row and card presenter: a subclass supplies an id, a layout that doubles as
 * its view type, and a bind that fills the inflated view.
 */
package unnamed

import kotlin.Unit
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row or card of a content page: the layout it is drawn with (presenterType, also its view
 * type) and how it fills the view inflated from that layout; a data binding observes it.
 */
abstract class ContentPresenter(open val id: String, open val presenterType: Int, open var description: String = "") : androidx.databinding.BaseObservable() {

    /** What a screen reader says for the row ("Række 2", "Titel: ..."). */
    var accessibilityTitle: String = ""

    /**
     * The card presenters call this first, so each recycled view gets its own accessibility text.
     */
    open fun bind(view: View) {
        view.contentDescription = accessibilityTitle
    }

    class BindingHolder(val view: View) : RecyclerView.ViewHolder(view)

    /** Marks presenters that show one content item. */
    interface Item
}

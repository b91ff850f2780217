/*
 * Wraps a MobileHeroView that posts its actions to the shared UI event flow; the holder sets the
 * view's size once and hands it each bound model.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.hero.MobileHeroView
import kotlinx.coroutines.flow.MutableSharedFlow

/** The hero row: image, description with chips, progress and the action bar; as high as the screen is wide. */
class MobileHeroViewHolder(context: Context, itemFlow: MutableSharedFlow<UIEvent>) : ItemViewHolder(MobileHeroView(context, itemFlow)) {
    private val view = itemView as MobileHeroView

    init {
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A screen width of 1080 gives a hero at least 1080 tall; WRAP_CONTENT still lets longer
        // content make it taller.
        view.minHeight = DimensUtils.screenSize(context).width()
    }

    override fun bind(item: BaseDataModel) {
        // The cast fails with ClassCastException for any model other than ActionBarItem.
        view.setDataModel(item as ActionBarItem)
    }
}

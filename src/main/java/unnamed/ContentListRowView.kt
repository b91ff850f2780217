/*
 * Builds one horizontally scrolling row of content cards. It takes a RecyclerView from the factory
 * and attaches a ContentListAdapter whose listener sends card events into the shared event flow.
 * Padding and spacing between cards come from the contentList theme attributes, and bind hands the
 * data model's contents to the adapter.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import yiuo.mobile.tv.R

class ContentListRowView internal constructor(
    context: Context,
    cardSpec: CardSpec,
    recyclerViewFactory: MobileSynopsisFactory,
    eventFlow: MutableSharedFlow<UIEvent>,
) : ViewBinder<View, ContentListDataModel> {
    /** The row's horizontal list. */
    override val view: View get() = recyclerView

    val recyclerView: RecyclerView
    val adapter: ContentListAdapter

    private val holder = recyclerViewFactory.createHorizontalRowView(context)

    init {
        // Clipping is turned off so that cards can draw into the padding and past their own bounds
        // while the row scrolls.
        recyclerView = holder.recyclerView.also { v ->
            v.clipChildren = false
            v.clipToPadding = false
            v.overScrollMode = View.OVER_SCROLL_NEVER
        }

        //View Adapter
        adapter = ContentListAdapter(cardSpec).also { v ->
            recyclerView.adapter = v

            v.listener = ContentEventEmitter(eventFlow)
        }

        val ta = context.theme.obtainStyledAttributes(
            null,
            StyleableAttrs.contentList,
            R.attr.contentListStyle,
            0,
        )

        // The left and right padding come from the context rather than from the styled attributes.
        val listPaddingLeft = context.resolveHorizontalPadding()

        // Index 0 is the spacing between cards and index 1 is the vertical padding; both fall back
        // to 0 when the theme does not set them.
        val dividerWidth = ta.getDimension(0, 0f).toInt()
        val listPaddingBottom = ta.getDimension(1, 0f).toInt()

        // The same value pads the top and the bottom, so a padding of 12 px leaves 12 px above and
        // below the cards.
        recyclerView.setPadding(
            listPaddingLeft,
            listPaddingBottom,
            listPaddingLeft,
            listPaddingBottom,
        )

        // The divider is transparent, so it only adds dividerWidth pixels of empty space between
        // neighbouring cards.
        DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).also { v ->
            v.setDrawable(GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setSize(dividerWidth, listPaddingBottom)
                setColor(Color.TRANSPARENT)
            })

            recyclerView.addItemDecoration(v)
        }

        // The typed array is recycled only after both dimensions have been read, because it cannot
        // be used after recycling.
        ta.recycle()
    }

    override fun bind(dataModel: ContentListDataModel) = adapter.bind(dataModel.contents)
}

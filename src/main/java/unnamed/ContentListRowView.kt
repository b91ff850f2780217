package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.o
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import yiuo.mobile.tv.R

class ContentListRowView internal constructor(
    context: Context,
    holderCallbacks: ContentCallback,
    recyclerViewFactory: MobileSynopsisFactory,
    eventFlow: MutableSharedFlow<UIEvent>,
) : ViewBinder<View, ContentListDataModel> {
    /**
     * This binder has no root view of its own, so reading view always throws.
     */
    override val view: View get() = throw NullPointerException()

    private val recyclerView: RecyclerView
    private val adapter: ContentListAdapter

    private val holder: ScrollListener = recyclerViewFactory.createHorizontalRowView(context)

    init {
        // The factory's holder must also implement RecyclerViewCallbacks, or this cast throws.
        recyclerView = (holder as RecyclerViewCallbacks).recyclerView.also { v ->
            v.clipChildren = false
            v.clipToPadding = false
            v.overScrollMode = View.OVER_SCROLL_NEVER
        }

        //View Adapter
        adapter = ContentListAdapter(holderCallbacks).also { v ->
            recyclerView.adapter = v

            v.listener = ContentEventEmitter(eventFlow)
        }

        val ta = context.theme.obtainStyledAttributes(
            null,
            StyleableAttrs.contentList,
            R.attr.contentListStyle,
            0,
        )

        // Left and right use the same theme padding; top and bottom both use the list's bottom
        // padding from index 1.
        val listPaddingLeft = context.resolveHorizontalPadding()

        val dividerWidth = ta.getDimension(0, 0f).toInt()
        val listPaddingBottom = ta.getDimension(1, 0f).toInt()

        recyclerView.setPadding(
            listPaddingLeft,
            listPaddingBottom,
            listPaddingLeft,
            listPaddingBottom,
        )

        // A transparent drawable sized dividerWidth by listPaddingBottom acts as spacing between
        // items.
        o(context).also { v ->
            v.a = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setSize(dividerWidth, listPaddingBottom)
                setColor(Color.TRANSPARENT)
            }

            recyclerView.addItemDecoration(v)
        }

        ta.recycle()
    }
}

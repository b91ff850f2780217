/*
 * Hosts the action buttons in a RecyclerView that never scrolls and uses a flexbox row that wraps
 * onto new lines, all styled through buttonActionBarStyle. Three theme attributes are read once:
 * whether the buttons show only icons, and the horizontal and vertical padding, which also set the
 * list margins and the gaps between buttons. The adapter built here is exposed as a property, and
 * setDataModel registers an ActionButtonsObserver that is given this view and the model.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.use
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import dk.torletro.ui.utils.onLayoutParams
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.ActionButtonAdapter
import unnamed.ActionButtons
import unnamed.ActionButtonsObserver
import unnamed.ActionEventHandler
import com.google.android.flexbox.FlexboxItemDecoration
import unnamed.Styleables
import unnamed.ThemeResolver
import unnamed.ViewUtils
import yiuo.mobile.tv.R

/**
 * There is no XML constructor because the event flow has to be passed in code.
 */
@SuppressLint("ViewConstructor")
internal class ButtonActionBarView(context: Context,
                                   eventFlow: MutableSharedFlow<UIEvent>
) :
    FrameLayout(context, null, R.attr.buttonActionBarStyle) {

    /**
     * The same instance as the RecyclerView's adapter.
     */
    val adapter: ActionButtonAdapter

    init {
        // Assigned inside the apply block and copied to the property once that block has run.
        val actionButtonAdapter: ActionButtonAdapter

        RecyclerView(context).apply{
            ViewUtils.addTo(this, this@ButtonActionBarView)
            // Turning off clipping lets the buttons draw past the list's bounds and into its
            // padding.
            this.clipChildren = false
            this.clipToPadding = false

            // Scrolling is off in both directions, so every button is laid out in place and the
            // buttons wrap onto new rows instead of scrolling.
            this.layoutManager = object : FlexboxLayoutManager(context) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }.apply {
                this.flexDirection = FlexDirection.ROW
                this.justifyContent = JustifyContent.FLEX_START
            }

            // use recycles the TypedArray, and the block's last value, the icon-only flag, becomes
            // its result; a missing padding attribute falls back to DEFAULT_VALUE.
            val showIconsOnly = context.theme.obtainStyledAttributes(null, Styleables.ButtonActionBar, R.attr.buttonActionBarStyle, 0).use {
                val marginPx = ThemeResolver.pageMargin(context)
                val showIconsOnly = it.getBoolean(0, false)
                val horizontalPaddingPx = it.getDimension(1, DEFAULT_VALUE.toFloat()).toInt()
                val verticalPaddingPx = it.getDimension(2, DEFAULT_VALUE.toFloat()).toInt()
                this.setPadding(horizontalPaddingPx, verticalPaddingPx, horizontalPaddingPx, verticalPaddingPx)
                this.onLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The margin is reduced by the padding so that the buttons' edge still lands
                    // on the page margin: with a 48px margin and 8px padding, the margin becomes
                    // 40px and 40 plus 8 is 48.
                    val reduceOutsidePaddingPx = marginPx - horizontalPaddingPx
                    marginStart = reduceOutsidePaddingPx
                    marginEnd = reduceOutsidePaddingPx
                }

                // A transparent rectangle sized to the paddings is used as the divider, so the
                // gaps between buttons match the list padding; orientation 3 is the library's
                // value for both directions.
                val spacingDecoration = FlexboxItemDecoration(context).apply {
                    setDrawable(GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setSize(horizontalPaddingPx, verticalPaddingPx)
                        setColor(Color.TRANSPARENT)
                    })
                    setOrientation(3)
                }

                this.addItemDecoration(spacingDecoration)
                showIconsOnly
            }

            // The icon-only flag and an event handler wrapping the shared flow are passed to the
            // adapter before it is attached.
            actionButtonAdapter = ActionButtonAdapter(showIconsOnly).apply {
                this.eventHandler = ActionEventHandler(eventFlow)
            }
            this.adapter = actionButtonAdapter
        }
        adapter = actionButtonAdapter
    }

    fun setDataModel(dataModel: ActionButtons) {
        // Each call registers a new observer on the model it is given.
        dataModel.observe(ActionButtonsObserver(this, dataModel))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Builds a header from three children: a background image, the Toolbar and a thin shadow strip
 * below it. They are positioned with a ConstraintSet in init. Window insets later add a top
 * constraint that moves the toolbar down, and they are consumed. Navigation and menu clicks are
 * forwarded to the shared event flow. setSolid switches the title colour, the background alpha and
 * the shadow alpha together.
 */
package dk.torletro.synopsis.ui.main.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import dk.torletro.ui.utils.onLayoutParams
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.Dimensions
import unnamed.MenuItemClickListener
import unnamed.NavigationClickListener
import unnamed.SynopsisFooter
import unnamed.ThemeResolver
import unnamed.ThemeStyleables
import unnamed.ViewUtils
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
internal class ToolbarView(toolbarStyle: Int, context: Context, events: MutableSharedFlow<UIEvent>)
    : ConstraintLayout(context) {
    /**
     * Kept so that setSolid(true) can restore the title colour after it was made transparent.
     */
    val foregroundColor: Int
    /**
     * Shared between the background image and setSolid, which changes its alpha.
     */
    val backgroundDrawable: ColorDrawable
    @SuppressLint("RestrictedApi")
    val toolbar: Toolbar
    val shadowView: View

    /**
     * Valid only after a measure pass; for example, 120 px measured with a 16 px shadow gives 104
     * px.
     */
    val heightWithoutShadow: Int get() = this@ToolbarView.measuredHeight - shadowView.measuredHeight

    init {
        val backgroundColor = ThemeResolver.resolveColor(context, R.attr.backgroundPrimary)
        foregroundColor = ThemeResolver.resolveColor(context, R.attr.foregroundPrimary)

        backgroundDrawable = ColorDrawable(backgroundColor)

        // Draws the solid colour as its image over a background-to-transparent gradient set as its
        // view background.
        val backgroundView = AppCompatImageView(context).also { background ->
            ViewUtils.addTo(background, this)

            background.setImageDrawable(backgroundDrawable)

            val shadowDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(
                        backgroundColor,
                        ThemeResolver.resolveColor(context, R.attr.transparent)
                )
            }
            background.background = shadowDrawable

            // A size of 0 means match constraints, so the constraints below size this view from
            // the parent top to the toolbar bottom.
            background.onLayoutParams<ConstraintLayout.LayoutParams> {
                width = 0
                height = 0
            }
        }

        toolbar = Toolbar(context, null, toolbarStyle).also { toolbar ->
            ViewUtils.addTo(toolbar, this)

            toolbar.setTitleTextColor(foregroundColor)

            toolbar.onLayoutParams<ConstraintLayout.LayoutParams> {
                width = 0
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            // Both listeners emit into the shared event flow; the menu listener is also given this
            // view.
            toolbar.setNavigationOnClickListener(NavigationClickListener(events))
            toolbar.setOnMenuItemClickListener(MenuItemClickListener(this, events))
        }

        shadowView = View(context).also { shadow ->
            ViewUtils.addTo(shadow, this)

            // The shadow starts fully transparent and becomes visible only through setSolid(true).
            shadow.alpha = 0F

            val shadowDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(
                        ThemeResolver.resolveColor(context, R.attr.alphaNegative48),
                        ThemeResolver.resolveColor(context, R.attr.transparent)
                )
            }
            shadow.background = shadowDrawable

            shadow.onLayoutParams<ConstraintLayout.LayoutParams> {
                width = 0
                height = Dimensions.dpToPx(8)
            }
        }

        val a = context.theme.obtainStyledAttributes(null, ThemeStyleables.toolbarAttrs, toolbarStyle, 0)
        toolbar.setTitleTextAppearance(context, a.getResourceId(1, 0))
        a.recycle()

        // clone throws unless every child has an id, and the constraints below are keyed by those
        // ids.
        val constraints = ConstraintSet()

        constraints.clone(this)

        val sideMargin = Dimensions.dpToPx(48)

        constraints.apply {
            // The toolbar is anchored to the parent bottom with a 2 dp margin; its top is
            // connected only once insets arrive.
            connect(toolbar.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, Dimensions.dpToPx(2))

            connect(toolbar.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, sideMargin)
            // The end margin is twice the start margin, for example 48 dp at the start and 96 dp
            // at the end.
            connect(toolbar.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, sideMargin * 2)

            // The shadow hangs below the toolbar and spans the full width.
            connect(shadowView.id, ConstraintSet.TOP, toolbar.id, ConstraintSet.BOTTOM, 0)
            connect(shadowView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            connect(shadowView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)

            // The background runs from the parent top to the toolbar bottom, so it also covers the
            // inset space above the toolbar.
            connect(backgroundView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            connect(backgroundView.id, ConstraintSet.BOTTOM, toolbar.id, ConstraintSet.BOTTOM, 0)
            connect(backgroundView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            connect(backgroundView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        }

        constraints.applyTo(this)
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val constraints = ConstraintSet()

        // Cloning keeps the constraints from init, so each inset dispatch only adds or replaces
        // the toolbar's top connection.
        constraints.clone(this)

        // Push the toolbar layout by the top system window inset.
        constraints.connect(toolbar.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, insets.systemWindowInsetTop)

        constraints.applyTo(this)

        // Returning consumed insets keeps the system window insets from reaching this view's
        // children.
        return insets.consumeSystemWindowInsets()
    }

    /**
     * A null model clears the title to an empty string; on each call, any menu items in group 0
     * are removed.
     */
    fun setDataModel(dataModel: SynopsisFooter?) {
        val main = dataModel?.title ?: ""
        toolbar.title = main

        val secondary = dataModel?.actions ?: listOf()

        toolbar.menu?.removeGroup(0)
    }

    /**
     * Solid shows the title, the full background and the shadow. Otherwise the title is
     * transparent, the background alpha is 0 and the shadow is hidden.
     */
    fun setSolid(value: Boolean) {
        if (value) {
            toolbar.setTitleTextColor(foregroundColor)
            ViewUtils.setDrawableAlpha(backgroundDrawable, 1F)
            shadowView.alpha = 1F
        } else {
            toolbar.setTitleTextColor(Color.TRANSPARENT)
            ViewUtils.setDrawableAlpha(backgroundDrawable, 0F)
            shadowView.alpha = 0F
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}

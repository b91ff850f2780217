/*
 * Builds a full-bleed hero: a cropped background image under a solid overlay and a bottom-half
 * fade to the theme's primary colour. The description, progress and action bar are stacked upward
 * from the bottom edge. The overlay's drawable is kept in backgroundDrawable so that handleScroll
 * can change its alpha by the scroll offset while shifting the image by half that offset.
 * setDataModel passes the model's parts to the three children and loads the background only when
 * its URL differs from the one stored in the image's tag. After the constraints are applied, a
 * HeroSetup runnable is posted to run later on the view's queue.
 */
package dk.torletro.synopsis.ui.rows.hero

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.withStyledAttributes
import dk.soltanex.image.domain.ImageRequest
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.hero.actionbar.ButtonActionBarView
import dk.torletro.synopsis.ui.rows.hero.description.ContentDescriptionView
import dk.torletro.synopsis.ui.rows.hero.progress.ContentProgressView
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.ActionBarItem
import unnamed.DimensUtils
import unnamed.HeroSetup
import unnamed.ImageTransform
import unnamed.ScrollHandler
import unnamed.Styleables
import unnamed.ThemeResolver
import unnamed.ViewUtils
import unnamed.loadRequest
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class MobileHeroView(
    context: Context,
    eventFlow: MutableSharedFlow<UIEvent>
) : ConstraintLayout(context), ScrollHandler {

    val image: AppCompatImageView
    val description: ContentDescriptionView
    val progress: ContentProgressView
    /**
     * This drawable is shared by the full-size overlay and by handleScroll, which changes its
     * alpha.
     */
    val backgroundDrawable: ColorDrawable
    /**
     * A value of zero turns off the true result of handleScroll.
     */
    var scrollThreshold = 0

    internal val actionBar: ButtonActionBarView
    var overlayView: View? = null
    var scrimView: View? = null

    init {
        val margin = ThemeResolver.pageMargin(context)

        val topGuideline = Guideline(context).apply {
            ViewUtils.attachGuideline(this, this@MobileHeroView)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { guideBegin = margin }
        }
        val bottomGuideline = Guideline(context).apply {
            ViewUtils.attachGuideline(this, this@MobileHeroView)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { guideEnd = margin }
        }
        // Zero width and height, with all four edges tied to the parent, make the image fill the
        // view. Centre-crop keeps the image's aspect ratio.
        image = AppCompatImageView(context).apply {
            ViewUtils.addTo(this, this@MobileHeroView)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = 0
                height = 0
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val primaryColor = ThemeResolver.resolveColor(context, R.attr.backgroundPrimary)
        backgroundDrawable = ColorDrawable(primaryColor)

        val overlay = View(context).apply {
            ViewUtils.addTo(this, this@MobileHeroView)
            background = backgroundDrawable
        }
        // By the drawable's default orientation, the gradient runs top to bottom from transparent
        // to the primary colour, fading the image into the content.
        val overlay2: View = View(context)
        ViewUtils.addTo(overlay2, this)
        overlay2.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(ThemeResolver.resolveColor(context, R.attr.transparent), primaryColor)
        }
        overlay2.layoutParams = (overlay2.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = 0
            height = 0
        }
        description = ContentDescriptionView(context).apply {
            ViewUtils.addTo(this, this@MobileHeroView)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { width = 0 }
        }
        progress = ContentProgressView(context).apply {
            ViewUtils.addTo(this, this@MobileHeroView)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { width = 0 }
        }
        actionBar = ButtonActionBarView(context, eventFlow).apply {
            ViewUtils.addTo(this, this@MobileHeroView)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { width = 0 }
        }

        // This value is read from the mobileHero style with 1 as the default, and it then becomes
        // the progress view's horizontal bias between the guidelines.
        var positionPercent = 0F
        context.withStyledAttributes(null, Styleables.mobileHero, R.attr.mobileHeroStyle) {
            positionPercent = getFloat(0, 1F)
        }

        // Children, such as the image moved by handleScroll, are clipped to the view's outline.
        clipToOutline = true
        ConstraintSet().apply {
            clone(this@MobileHeroView)
            connect(image.id, START, PARENT_ID, START, 0)
            connect(image.id, END, PARENT_ID, END, 0)
            connect(image.id, TOP, PARENT_ID, TOP, 0)
            connect(image.id, BOTTOM, PARENT_ID, BOTTOM, 0)
            connect(overlay.id, START, PARENT_ID, START, 0)
            connect(overlay.id, END, PARENT_ID, END, 0)
            connect(overlay.id, TOP, PARENT_ID, TOP, 0)
            connect(overlay.id, BOTTOM, PARENT_ID, BOTTOM, 0)
            connect(overlay2.id, START, PARENT_ID, START, 0)
            connect(overlay2.id, END, PARENT_ID, END, 0)
            connect(overlay2.id, TOP, PARENT_ID, TOP, 0)
            connect(overlay2.id, BOTTOM, PARENT_ID, BOTTOM, 0)
            // Bias 1 together with 50% height puts the gradient in the bottom half of the view.
            setVerticalBias(overlay2.id, 1F)
            constrainPercentHeight(overlay2.id, 0.5F)
            // No child below is tied to the top. The action bar sits DimensUtils.dp(16) above the
            // bottom, progress sits above it and description above progress, with the same gap
            // each time, so the stack grows upward.
            connect(actionBar.id, START, PARENT_ID, START, 0)
            connect(actionBar.id, END, PARENT_ID, END, 0)
            connect(actionBar.id, BOTTOM, PARENT_ID, BOTTOM, DimensUtils.dp(16))
            connect(description.id, START, topGuideline.id, START, 0)
            connect(description.id, END, bottomGuideline.id, END, 0)
            connect(description.id, BOTTOM, progress.id, TOP, DimensUtils.dp(16))
            connect(progress.id, START, topGuideline.id, START, 0)
            connect(progress.id, END, bottomGuideline.id, END, 0)
            connect(progress.id, BOTTOM, actionBar.id, TOP, DimensUtils.dp(16))
            setHorizontalBias(progress.id, positionPercent)
        }.applyTo(this)
        post(HeroSetup(3, this))
    }

    override fun handleScroll(limit: Int, offset: Int): Boolean {
        // The alpha fraction is twice the offset over the height. With height 600 and offset 150,
        // it is 300/600 = 0.5, while the image moves down 75 px, which is half the offset.
        val offset2 = offset.toFloat() * 2F
        ViewUtils.setDrawableAlpha(backgroundDrawable, offset2 / height)
        image.translationY = offset.toFloat() / 2F
        // The result is true once the threshold lies less than limit ahead of the offset. For
        // example, threshold 500, offset 450 and limit 100 give 50 < 100.
        if (scrollThreshold > 0 && scrollThreshold - offset < limit) {
            return true
        }
        return false
    }

    fun setDataModel(dataModel: ActionBarItem) {
        description.setDataModel(dataModel.synopsisHeader)
        actionBar.setDataModel(dataModel.actionButtons)
        progress.setDataModel(dataModel.posterInfo)

        val url = dataModel.background
        // The tag holds the last requested URL, so binding the same background again skips a new
        // request. The transform asks for an image sized to the screen.
        if (image.tag == null || image.tag.toString() != url) {
            image.tag = url
            val imageTransform = ImageTransform(0, params = android.util.Size(
                    DimensUtils.screenSize(image.context).width(),
                DimensUtils.screenSize(image.context).height()
                ))
            val request = ImageRequest(url = url, transform = imageTransform)
            image.loadRequest(request)
        }
    }
}

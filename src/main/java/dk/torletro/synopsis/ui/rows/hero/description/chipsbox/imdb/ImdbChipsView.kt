/*
 * Renders a rating chip that joins score, scale and vote count in one spannable, each part with
 * its own text appearance read from the theme. The constructor resolves the three appearances and
 * the fullStretch flag before setDataModel can build the text. A left compound drawable is sized
 * after a post so that it is twice as wide as the chip's content height.
 */
package dk.torletro.synopsis.ui.rows.hero.description.chipsbox.imdb

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import unnamed.ImdbScoreData
import unnamed.Styleables

@SuppressLint("ViewConstructor")
class ImdbChipsView : AppCompatTextView {

    val fullStretch: Boolean
    private val firstAppearance: Int
    private val secondAppearance: Int
    private val thirdAppearance: Int

    constructor(context: Context, defStyleAttr: Int) : super(context, null, defStyleAttr) {
        val chipsArray = context.theme.obtainStyledAttributes(null, Styleables.CHIPS, defStyleAttr, 0)
        fullStretch = chipsArray.getBoolean(0, false)
        chipsArray.recycle()
        val appearanceArray = context.theme.obtainStyledAttributes(null, Styleables.APPEARANCE, defStyleAttr, 0)
        // Index 0 of the APPEARANCE array, or the platform TextAppearance when it is absent, is
        // the fallback for the other three slots. The first span takes index 2 and the second
        // takes index 1.
        val valueResult = appearanceArray.getResourceId(
            0,
            android.R.style.TextAppearance
        )
        firstAppearance = appearanceArray.getResourceId(2, valueResult)
        secondAppearance = appearanceArray.getResourceId(1, valueResult)
        thirdAppearance = appearanceArray.getResourceId(3, valueResult)
        appearanceArray.recycle()
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        // Posting defers the sizing to a later pass of the message queue, when measuredHeight is
        // normally set. The height excludes padding and the width doubles it, so measuredHeight 40
        // with padding 4 and 4 gives bounds of 64 by 32. Only the left drawable is kept, and the
        // other three sides are cleared.
        post {
            super.setCompoundDrawables(left?.apply {
                setBounds(Rect().apply {
                    set(0, 0, (this@ImdbChipsView.measuredHeight - this@ImdbChipsView.paddingTop - this@ImdbChipsView.paddingBottom) * 2, this@ImdbChipsView.measuredHeight - this@ImdbChipsView.paddingTop - this@ImdbChipsView.paddingBottom)
                })
            }, null, null, null)
        }
    }

    fun setDataModel(dataModel: ImdbScoreData) {
        setText(SpannableStringBuilder().apply {
            val start = length
            append(
                dataModel.score, TextAppearanceSpan(
                    context, firstAppearance
                ), 0
            )
            // In the fresh builder start is 0, so the bold span covers exactly the score on top of
            // its appearance span. INCLUSIVE_EXCLUSIVE means text inserted at its start would turn
            // bold, but text appended after it does not.
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(
                dataModel.maxScore, TextAppearanceSpan(
                    context, secondAppearance
                ), 0
            )
            // No space separates the score and its scale; the only separator is the one before the votes.
            append(" ")
            append(
                dataModel.votes, TextAppearanceSpan(
                    context, thirdAppearance
                ), 0
            )
        })
    }

}

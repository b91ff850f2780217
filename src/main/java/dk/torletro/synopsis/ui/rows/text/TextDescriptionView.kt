/*
 * Builds one spanned text from a SynopsisInfoRow: an optional bold label, then the info value. The
 * label and value text appearances are resolved from textDescriptionStyle once, in init. When
 * progressBar is set, the label stands alone and a half-height blank line separates it from the
 * value.
 */
package dk.torletro.synopsis.ui.rows.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan

import androidx.appcompat.widget.AppCompatTextView

import unnamed.Styleables
import unnamed.SynopsisInfoRow
import unnamed.TextHelpers

import yiuo.mobile.tv.R

/**
 * Displays some body text and an optional label.
 */
@SuppressLint("ViewConstructor")
internal class TextDescriptionView(context: Context) : AppCompatTextView(
    context,
    null,
    R.attr.textDescriptionStyle
) {

    private val labelAppearance: Int
    private val valueAppearance: Int

    init {
        val array = context.theme.obtainStyledAttributes(
            null,
            Styleables.TEXT_DESCRIPTION,
            R.attr.textDescriptionStyle,
            0
        )
        // With no attribute set, the value falls back to the platform TextAppearance, and the
        // label falls back to the value's appearance.
        valueAppearance = array.getResourceId(0, android.R.style.TextAppearance)
        labelAppearance = array.getResourceId(
            1,
            valueAppearance
        )
        array.recycle()
    }

    fun setDataModel(dataModel: SynopsisInfoRow) {
        // Apply 'value' text appearance.
        val valueTextAppearanceSpan =
            TextAppearanceSpan(context, valueAppearance)
        val builder = SpannableStringBuilder()
        // An empty title skips the whole label block, the spacer included, so only the value is
        // shown.
        dataModel.title.takeIf { it.isNotEmpty() }?.let { label ->
            val text = if (dataModel.progressBar) label else TextHelpers.appendSeparator(label, ": ")
            val labelStartIndex = builder.length
            // Apply 'label' text appearance.
            val labelSpan = TextAppearanceSpan(context, labelAppearance)
            builder.append(text, labelSpan, 0)
            // Inclusive-exclusive means text inserted at the end is not bold, so the value
            // appended later keeps its normal weight.
            builder.setSpan(
                // Make the label bold.
                StyleSpan(Typeface.BOLD),
                labelStartIndex,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Display the actual value on a new line.
            if (dataModel.progressBar) {
                // textSize is in pixels, and integer division rounds down: 40 and 41 both give 20
                // px for the two newlines.
                builder.append(
                    "\n\n",
                    // Use half of the text height from the main body.
                    AbsoluteSizeSpan(valueTextAppearanceSpan.textSize / 2),
                    0
                )
            }
        }
        // The value is always appended, with or without a label.
        builder.append(dataModel.info, valueTextAppearanceSpan, 0)
        text = builder
    }
}

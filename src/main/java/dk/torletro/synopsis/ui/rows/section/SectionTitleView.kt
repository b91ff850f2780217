package dk.torletro.synopsis.ui.rows.section

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * Displays a section title.
 */
@SuppressLint("ViewConstructor")
internal class SectionTitleView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatTextView(context, attrs, defStyleAttr)

/*
 * Plain text chip styled by textChipsStyle, exposing only the fullStretch flag that the style sets
 * at index 0 of the CHIPS array, with false as the default.
 */
package dk.torletro.synopsis.ui.rows.hero.description.chipsbox.text

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import unnamed.Styleables
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class TextChipsView(context: Context) : AppCompatTextView(
    context, null, R.attr.textChipsStyle
) {

    val fullStretch: Boolean

    init {
        val array = context.theme.obtainStyledAttributes(null, Styleables.CHIPS, R.attr.textChipsStyle, 0)
        fullStretch = array.getBoolean(0, false)
        array.recycle()
    }

}

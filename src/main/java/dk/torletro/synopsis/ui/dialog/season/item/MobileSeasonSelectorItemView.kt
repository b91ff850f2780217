/*
 * A centred text item that switches between two text appearances, read from the
 * seasonSelectorItemStyle theme attribute, as its selected state changes.
 */
package dk.torletro.synopsis.ui.dialog.season.item

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import unnamed.ThemeResolver
import unnamed.ThemeStyleables
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
internal class MobileSeasonSelectorItemView(context: Context) : AppCompatTextView(context, null, R.attr.seasonSelectorItemStyle) {
    val unselectedTextStyle: Int
    val selectedTextStyle: Int

    init {
        val a = context.theme.obtainStyledAttributes(null, ThemeStyleables.seasonSelectorItemAttrs, R.attr.seasonSelectorItemStyle, 0)
        unselectedTextStyle = a.getResourceId(0, 0)
        selectedTextStyle = a.getResourceId(1, 0)
        a.recycle()

        background = ThemeResolver.resolveBackground(context)
        gravity = Gravity.CENTER

        // This call goes through the override below, so the unselected appearance is applied at
        // construction; the two style ids are assigned first because the override reads them.
        isSelected = false
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        setTextAppearance(if (selected) selectedTextStyle else unselectedTextStyle)
    }
}

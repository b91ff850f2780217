/*
 * Builds a vertical, horizontally centred LinearLayout that inflates its own child views from
 * view_expandable_text when it is constructed.
 */
package dk.soltanex.ui.views

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import unnamed.ViewExpandableTextBinding
import yiuo.mobile.tv.R

class ExpandableTextView : LinearLayout {

    constructor(context: Context) : super(context)

    init {

        val li = LayoutInflater.from(context)
        // With attachToRoot true, the inflated views become children of this layout.
        val binding = DataBindingUtil.inflate<ViewExpandableTextBinding>(
            li, R.layout.view_expandable_text, this, true
        )

        // The view sets its own full-width, wrap-height layout params rather than taking them from
        // a parent.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL

    }

}

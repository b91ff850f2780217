/*
 * An AppCompatEditText that loads a clear icon once, hands the icon and itself to a
 * ClearButtonTouchListener, and swaps the icon in or out of the right compound-drawable slot on
 * each text change. Both constructors call initClearButton after super returns, so the icon and
 * both listeners are attached before the view is used.
 */
package dk.soltanex.search.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import unnamed.ClearButtonTouchListener
import yiuo.mobile.tv.R

class EditTextClearButton : AppCompatEditText {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        this.initClearButton()
    }

    constructor(
        context: Context,
        attrs: AttributeSet, defStyle: Int
    ) : super(context, attrs, defStyle) {
        this.initClearButton()
    }

    fun initClearButton() {
        // checkNotNull throws IllegalStateException if the resource cannot be loaded, so a missing
        // drawable makes the view's construction fail.
        val drawable = checkNotNull(ContextCompat.getDrawable(context, R.drawable.ic_clear))
        // mutate gives this view its own drawable state, so setting bounds here does not change
        // other drawables loaded from the same resource.
        val clearIcon = drawable.mutate()
        // setCompoundDrawables uses the bounds already on each drawable, so without this call the
        // icon would have zero size.
        clearIcon.setBounds(0, 0, clearIcon.intrinsicWidth, clearIcon.intrinsicHeight)
        setOnTouchListener(
            ClearButtonTouchListener(
                this,
                clearIcon
            )
        )
        // Show the clear icon on the right only while there is text
        addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int,
                    count: Int
                ) {
                    // Left, top and bottom drawables are read back and passed on unchanged, so
                    // only the right slot is replaced; the check uses the view's current text
                    // rather than s.
                    val (left, top, _, bottom) = compoundDrawables
                    setCompoundDrawables(
                        left, top,
                        if (text.isNullOrEmpty()) null else clearIcon,
                        bottom
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int,
                    count: Int, after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
    }
}

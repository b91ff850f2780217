/*
 * A rent button that shows a formatted price and sends clicks from both of its inner buttons to
 * one listener.
 */
package dk.torletro.tvuniverse.renting.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.DecimalFormat
import yiuo.mobile.tv.R

class RentalButton : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    private val priceFormat = DecimalFormat("#.##")

    private val priceView: Button
    private val rentButton: Button

    init {
        // The layout is inflated without attaching and then added by addView below, so its root
        // becomes this view's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.rental_button_fragment, this, false)

        priceView = view.findViewById(R.id.priceView)
        rentButton = view.findViewById(R.id.rent_action_button)

        addView(view)
    }

    /**
     * The initial 0.0 bypasses the setter, so priceView keeps its layout text until price is
     * assigned; the #.## pattern drops trailing zeros, so 49.0 shows as 49 and 49.999 rounds to
     * 50.
     */
    var price: Double = 0.0
        set(value) {
            priceView.text = context.getString(R.string.renting_price_suffix, priceFormat.format(value))
            field = value
        }

    override fun setOnClickListener(l: OnClickListener?) {
        rentButton.setOnClickListener(l)
        priceView.setOnClickListener(l)
    }
}

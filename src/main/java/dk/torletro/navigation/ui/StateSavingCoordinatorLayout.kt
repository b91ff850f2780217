package dk.torletro.navigation.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Provides the standard View constructors, including the two-argument form used by layout
 * inflation.
 */
class StateSavingCoordinatorLayout : CoordinatorLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /** Opened up so the content page can keep the layout's state in its own saved state. */
    public override fun onSaveInstanceState(): Parcelable = super.onSaveInstanceState()

    public override fun onRestoreInstanceState(state: Parcelable?) = super.onRestoreInstanceState(state)
}

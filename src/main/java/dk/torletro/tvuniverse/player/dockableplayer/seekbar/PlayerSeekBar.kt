/*
 * Provides a compound seek-bar view driven by data binding. The view inflates its binding into
 * itself and feeds it two observable objects: a UiModel with position, labels and visibility, and
 * a UiInteractor with the seek listener. Callers pass in new instances through the two setters,
 * and each setter rebinds at once. Title, subtitle, visible, stepCount and alpha notify on
 * assignment, while progress, max, maxValue and scale do not. SeekBarModel is a separate
 * observable used by the older control view.
 */
package dk.torletro.tvuniverse.player.dockableplayer.seekbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BaseObservable
import unnamed.PlayerSeekBarBinding
import yiuo.mobile.tv.R

class PlayerSeekBar : ConstraintLayout {
    /**
     * The binding inflates the layout into this view; it is initialised before the init block
     * below, which uses it.
     */
    private val binding: PlayerSeekBarBinding? = PlayerSeekBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        // A default interactor with a null listener stays bound until the caller supplies one.
        binding?.setUiInteractor(UiInteractor())
    }

    fun setUiModel(uiModel: UiModel?) {
        if (uiModel != null) {
            binding?.setUiModel(uiModel)
            // invalidateAll followed by executePendingBindings re-evaluates every binding
            // expression right away rather than on the next frame; a null model is ignored and the
            // previous one stays bound.
            binding?.invalidateAll()
            binding?.executePendingBindings()
        }
    }

    fun setUiInteractor(interactor: UiInteractor?) {
        if (interactor != null) {
            binding?.setUiInteractor(interactor)
            binding?.invalidateAll()
            binding?.executePendingBindings()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    class UiInteractor : BaseObservable() {
        // Seekbar actions
        var listener: SeekBar.OnSeekBarChangeListener? = null
    }

    class UiModel : BaseObservable() {
        // Seekbar
        var progress: Int = 0
        var max: Int = 0
        var thumbResId: Int = R.drawable.player_seekbar_thumb

        // Seekbar labels
        var title: String = ""
            set(value) {
                field = value; notifyPropertyChanged(26)
            }
        var subtitle: String = ""
            set(value) {
                field = value; notifyPropertyChanged(29)
            }

        // Visibility
        var visible: Boolean = false
            set(value) {
                field = value; notifyPropertyChanged(15)
            }
        var stepCount: Int = 4
            set(value) {
                field = value; notifyPropertyChanged(13)
            }
        var alpha: Long = 255
            set(value) {
                field = value; notifyPropertyChanged(17)
            }
        var maxValue: Int = 10000000
        var scale: Float = 5f
    }

    /** The older control view's seek bar: position, buffer, the "now" marker (a fraction of the bar) and time labels. */
    class SeekBarModel : BaseObservable() {
        /**
         * These public fields have no setter hook, so after writing one the caller must call
         * notifyChanged with its binding id.
         */
        @JvmField var progress: Int = 0
        @JvmField var max: Int = 0
        @JvmField var secondaryProgress: Int = 0
        @JvmField var nowProgress: Float = 0f
        var nowVisibility: Int = View.INVISIBLE
            set(value) { field = value; notifyChange() }
        var beginTime: String = ""
            set(value) { field = value; notifyChange() }
        var endTime: String = ""
            set(value) { field = value; notifyChange() }
        var elapsedTime: String = ""
            set(value) { field = value; notifyChange() }
        var remainingTime: String = ""
            set(value) { field = value; notifyChange() }
        var alpha: Int = 255
            set(value) { field = value; notifyChange() }
        var enabled: Boolean = true
            set(value) { field = value; notifyChange() }

        /** After a field is set directly: tells the bound views. */
        fun notifyChanged(fieldId: Int) = notifyPropertyChanged(fieldId)
    }
}

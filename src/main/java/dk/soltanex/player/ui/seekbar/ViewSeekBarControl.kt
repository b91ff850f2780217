/*
 * A ConstraintLayout that inflates a data-bound seek bar layout, stretches it to all four edges
 * and binds it to a SeekBarPresenter scoped to the hosting activity. The context must be an
 * AppCompatActivity, because both the presenter lookup and the lifecycle owner cast it, so any
 * other context throws ClassCastException during construction. Property initializers run in
 * declaration order, so viewModel exists before binding's setup passes it to the layout, and init
 * then uses the binding's lifecycle owner to watch the TV style flag.
 */
package dk.soltanex.player.ui.seekbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import unnamed.SeekBarPresenter
import unnamed.SeekBarViewHolder
import yiuo.mobile.tv.R

class ViewSeekBarControl : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The setter can only run after construction, when binding already exists, and each assignment
     * is forwarded straight to the layout.
     */
    var seekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null
        set(value) {
            field = value
            binding.setSeekBarListener(field)
        }

    /**
     * The provider uses the activity's viewModelStore, so every seek bar control in the same
     * activity shares one SeekBarPresenter.
     */
    private val viewModel: SeekBarPresenter = (context as AppCompatActivity).let { activity ->
        ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras,
        )[SeekBarPresenter::class]
    }

    /**
     * The layout is inflated unattached; setupView adds the root itself so it can assign an id and
     * constraints first.
     */
    val binding = DataBindingUtil.inflate<SeekBarViewHolder>(
        LayoutInflater.from(context),
        R.layout.view_seekbar_control,
        this,
        false
    ).also {
        setupView(it)
        // The listener field is still null at this point in construction, so a listener takes
        // effect only when it is later set through the property.
        it.setSeekBarListener(seekBarChangeListener)
        it.setPresenter(viewModel)
        it.setLifecycleOwner(context as AppCompatActivity)
    }

    init {
        // The flag is captured by the observer, so the drawable is replaced at most once per view
        // instance, even if the flag turns false and then true again.
        var seekBarProgressUpdated = false

        // The lifecycle owner was set while binding was initialized, so the observer is registered
        // here and stops with the activity's lifecycle.
        binding.lifecycleOwner?.let { owner ->
            viewModel.useTvSeekBarStyle.observe(owner) {
                // Switch to the TV drawable only once, the first time the flag is true.
                if (it && !seekBarProgressUpdated) {
                    binding.seekBar.progressDrawable = resources.getDrawable(R.drawable.player_tv_seekbar_controls, context.theme)
                    seekBarProgressUpdated = true
                }
            }
        }
    }

    /**
     * The root needs a generated id because ConstraintSet addresses children by id; its four edges
     * are then pinned to this layout's edges.
     */
    private fun setupView(binding: SeekBarViewHolder) {
        val set = ConstraintSet()
        with(binding.root) {
            id = View.generateViewId()
            addView(this)
        }
        // clone runs after addView so the copied constraints include the new child; applyTo then
        // writes them back to the layout.
        set.clone(this)
        set.connect(binding.root.id, ConstraintSet.TOP, this.id, ConstraintSet.TOP)
        set.connect(binding.root.id, ConstraintSet.START, this.id, ConstraintSet.START)
        set.connect(binding.root.id, ConstraintSet.END, this.id, ConstraintSet.END)
        set.connect(binding.root.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM)
        set.applyTo(this)
    }
}

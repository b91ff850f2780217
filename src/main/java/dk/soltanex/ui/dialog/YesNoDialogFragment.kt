/*
 * Base for full-screen yes/no dialogs drawn over a transparent window, with a title, optional
 * message and two buttons. Subclasses must supply title and may override message, labels and
 * onDismissAction. The no button only dismisses, while the yes button dismisses and then calls
 * onDismissAction. The three lifecycle overrides are final, so subclasses cannot change the layout
 * or window setup.
 */
package dk.soltanex.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import unnamed.ControlAction
import unnamed.YesNoDialogFragmentBinding
import yiuo.mobile.tv.R

abstract class YesNoDialogFragment : DialogFragment() {

    abstract val title: String

    /**
     * A null message shows as empty text, and null labels fall back to the GlobalActionNo and
     * GlobalActionYes strings.
     */
    open val message: String? = null
    open val yesLabel: String? = null
    open val noLabel: String? = null

    /**
     * Called only from the yes button, after the dialog is dismissed. The no button, back press
     * and outside taps never reach it.
     */
    open fun onDismissAction() {
        // To be overridden in subclass
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: YesNoDialogFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.yes_no_dialog_fragment, container, false)
        // Lets links in the message text respond to taps.
        binding.messageView.movementMethod = LinkMovementMethod()
        binding.action = ControlAction(
            title = title,
            message = message.orEmpty(),
            secondaryButtonText = noLabel ?: getString(R.string.GlobalActionNo),
            secondaryAction = {
                checkNotNull(dialog).dismiss()
            },
            primaryButtonText = yesLabel ?: getString(R.string.GlobalActionYes),
            primaryAction = {
                checkNotNull(dialog).dismiss()
                onDismissAction()
            }
        )
        return binding.root
    }

    final override fun onStart() {
        super.onStart()
        // Stretches the window over the whole screen and clears its background. Each checkNotNull
        // throws IllegalStateException if there is no dialog or window.
        val window = checkNotNull(checkNotNull(dialog).window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ret = super.onCreateDialog(savedInstanceState)
        // Drops the window's own title bar because the title is passed through the binding. Back
        // press and outside taps cancel the dialog without calling onDismissAction.
        ret.requestWindowFeature(Window.FEATURE_NO_TITLE)
        ret.setCancelable(true)
        ret.setCanceledOnTouchOutside(true)
        return ret
    }
}

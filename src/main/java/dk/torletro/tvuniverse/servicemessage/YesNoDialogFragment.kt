/*
 * A full-screen yes/close dialog. Subclasses must give a title, may supply the message and both
 * button labels, and override onPositiveAction. onCreateView inflates dialog_yes_no and builds a
 * YesNoDialogModel. A label left null falls back to the GlobalActionYes or GlobalActionClose
 * string resource. The yes callback dismisses the dialog and then runs onPositiveAction; the close
 * callback only dismisses. onCreateDialog removes the title bar and allows cancelling, and onStart
 * sizes the window to full screen with a transparent background.
 */
package dk.torletro.tvuniverse.servicemessage

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import unnamed.YesNoDialogModel
import yiuo.mobile.tv.R
import yiuo.mobile.tv.databinding.DialogYesNoBinding

@Keep
abstract class YesNoDialogFragment : DialogFragment() {

    /**
     * The default throws, so tapping yes on a subclass that does not override this crashes, right
     * after the dialog is dismissed.
     */
    open fun onPositiveAction() {
        throw Exception("No positive action is implemented, why not use an OKDialog in this case?")
    }
    /**
     * A null return selects the GlobalActionYes string in onCreateView.
     */
    open fun getYesButtonText(): String? = null
    open fun getCloseButtonText(): String? = null
    /**
     * Passed to the model as is, null included.
     */
    open fun getMessage(): String? = null
    abstract fun getTitle(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<DialogYesNoBinding>(inflater, R.layout.dialog_yes_no, container, false)

        val movementMethod = LinkMovementMethod()
        binding.messageView.movementMethod = movementMethod

        // onCreateView runs while the fragment is attached, so the resolveString fallbacks can
        // reach the context.
        binding.model = YesNoDialogModel(
            title = getTitle(),
            message = getMessage(),
            yesButtonText = getYesButtonText() ?: resolveString(R.string.GlobalActionYes),
            onPositiveButtonClicked = {
                checkNotNull(dialog).dismiss()
                onPositiveAction()
            },
            closeButtonText = getCloseButtonText() ?: resolveString(R.string.GlobalActionClose),
            onCancelButtonClicked = { checkNotNull(dialog).dismiss() }
        )

        return binding.root
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached to a context.
     */
    fun resolveString(@StringRes res: Int): String {
        return requireContext().getString(res)
    }

    override fun onStart() {
        super.onStart()

        checkNotNull(checkNotNull(dialog).window).apply {
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Cancelling through back or an outside touch only dismisses; onPositiveAction is not
            // called.
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }
}

/*
 * A reusable full-screen message dialog with one button. Subclasses supply the title, the button
 * text, the auto-link choice and the confirm action. onCreateView inflates dialog_ok through data
 * binding and hands those values to an OkDialogModel, whose button callback dismisses the dialog
 * and then calls onActionConfirmed. onCreateDialog removes the title bar before any content
 * exists. onStart then stretches the window to full size with a transparent background, so only
 * the inflated layout is visible.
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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import unnamed.OkDialogModel
import yiuo.mobile.tv.R
import yiuo.mobile.tv.databinding.DialogOkBinding

abstract class OkDialogFragment : DialogFragment() {

    abstract fun onActionConfirmed()

    abstract fun getButtonText(): String?

    abstract fun getTitle(): String

    abstract fun isAutoLinkEnabled(): Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<DialogOkBinding>(inflater, R.layout.dialog_ok, container, false)

        val movementMethod = LinkMovementMethod()
        // Set unconditionally, so link spans in the message stay clickable even when auto-linking
        // is turned off below.
        binding.messageView.movementMethod = movementMethod


        binding.model = OkDialogModel(
                buttonText = getButtonText(),
                title = getTitle(),
                onButtonClicked = {
                    checkNotNull(dialog).dismiss()
                        onActionConfirmed()
                    }
        )

        // getButtonText is called a second time here; a null or empty text hides the button
        // entirely, leaving no button to dismiss with.
        if (getButtonText().isNullOrEmpty()) binding.okButton.visibility = View.GONE

        if (!isAutoLinkEnabled()) {
            // A mask of 0 clears any auto-link detection the layout set.
            binding.messageView.autoLinkMask = 0
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The window exists only once the dialog has been created; checkNotNull throws
        // IllegalStateException if either is null.
        checkNotNull(checkNotNull(dialog).window).apply {
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature can only be requested before content is added, and the view is not
        // attached yet at this point.
        checkNotNull(dialog.window).requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
}

/*
 * Shows a translucent full-screen dialog whose title, message and button labels all come from one
 * DialogType. The launcher builds the fragment, sets the listener field, stores the type under the
 * "type" argument and shows it. onCreate reads the type back before onCreateView binds the texts.
 * The dismiss button, the action button and the back key each call the listener, when one is set,
 * and then dismiss the dialog. The listener is held only in a field, while the type is kept in the
 * arguments bundle.
 */
package dk.torletro.tvuniverse.channelshop.animation

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import java.io.Serializable

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import yiuo.mobile.tv.R

/**
 * A dialog fragment that notifies its listener of button clicks
 */
class ChannelShopDialogFragment : DialogFragment() {

    lateinit var titleView: TextView
    lateinit var detailsView: TextView
    lateinit var dismissButtonView: TextView
    lateinit var actionButtonView: TextView
    var listener: DialogListener? = null
    /**
     * Used whenever onCreate finds no "type" argument.
     */
    private var dialogType = DialogType.GO_BACK_WILL_DISCARD_EVERYTHING

    /**
     * Each entry names string resources. A null actionButtonMessage hides the action button, and
     * entries that omit the last value get the go_back label on the dismiss button.
     */
    enum class DialogType(
            @StringRes val headlineRef: Int,
            @StringRes val messageRef: Int,
            @StringRes val actionButtonMessage: Int? = null,
            @StringRes val dismissButtonMessage: Int = R.string.go_back
    ) : Serializable {
        NO_GENERAL_ACCESS_TO_CHANNEL_SHOP(
                R.string.channelshop_general_no_access_dialog_title,
                R.string.channelshop_general_no_access_dialog_message,
                R.string.channelshop_dialog_change_subscription),
        /**
         * There is no action label, so only the dismiss button shows; CHANNEL_SHOP_DOWN behaves
         * the same way.
         */
        NO_TEMPORARY_ACCESS_TO_CHANNEL_SHOP(
                R.string.channelshop_temprorary_no_access_dialog_title,
                R.string.channelshop_temproary_no_access_dialog_message,
                null),
        CHANNEL_SHOP_DOWN(
                R.string.channelshop_updates_ongoing,
                R.string.channelshop_will_open_again_soon,
                null),
        /**
         * This is the only entry that overrides the dismiss label.
         */
        GO_BACK_WILL_DISCARD_EVERYTHING(
                R.string.channelshop_exit_page_question,
                R.string.channelshop_exit_warning,
                R.string.exit_page,
                R.string.channelshop_annuller
        ),
        CREDIT_CARD_INSTRUCTIONS(
                R.string.rental_connect_card_dialog_title,
                R.string.rental_card_guide_promt,
                R.string.rental_credit_card_connect
        )
    }

    /**
     * Each callback runs just before the dialog calls dismiss().
     */
    interface DialogListener {
        fun onDismissClicked()
        fun onActionClicked()
    }

    companion object DialogLauncher {
        /** The launcher as the older Java screens name it. */
        @JvmField
        val LAUNCHER: DialogLauncher = this

        /**
         * Shortcut for showing from an activity, using the FragmentManager returned by
         * activity.supportFragmentManager.
         */
        fun show(activity: FragmentActivity, type: DialogType, optionalListener: DialogListener) {
            show(activity.supportFragmentManager, type, optionalListener)
        }

        fun show(fm: FragmentManager, type: DialogType, optionalListener: DialogListener) {
            val dialog = ChannelShopDialogFragment()
            dialog.listener = optionalListener
            val arg = Bundle()
            // This key must match the one read in onCreate, or the dialog falls back to the
            // default type.
            arg.putSerializable("type", type)
            dialog.arguments = arg
            dialog.show(fm, "ChannelShopDialogFragment")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 keeps the normal dialog frame while applying the translucent full-screen theme.
        // setStyle runs here, before the dialog is built.
        setStyle(0, R.style.translucentFullscreenDialog)
        // Missing arguments or a missing key leave the default in place; the cast expects a
        // DialogType.
        arguments?.getSerializable("type")?.let {
            dialogType = it as DialogType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.channelshop_activity_dialog, container, false)
        titleView = view.findViewById(R.id.title)
        detailsView = view.findViewById(R.id.details)
        dismissButtonView = view.findViewById(R.id.dismissButton)
        actionButtonView = view.findViewById(R.id.actionButton)

        dismissButtonView.setText(dialogType.dismissButtonMessage)
        dismissButtonView.setOnClickListener {
            listener?.onDismissClicked()
            dismiss()
        }

        titleView.setText(dialogType.headlineRef)
        detailsView.setText(dialogType.messageRef)
        detailsView.movementMethod = LinkMovementMethod.getInstance()

        // When the label is null, the run block hides the action button and returns early. For
        // example, CHANNEL_SHOP_DOWN shows only the dismiss button, while
        // GO_BACK_WILL_DISCARD_EVERYTHING shows both buttons.
        dialogType.actionButtonMessage?.let {
            actionButtonView.setText(it)
            actionButtonView.setOnClickListener {
                listener?.onActionClicked()
                dismiss()
            }
        } ?: run {
            actionButtonView.visibility = View.GONE
            return view
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // requireDialog() is called here, after the dialog has been created. Returning true
        // consumes the back key, so the dialog's own cancel handling does not also run; other keys
        // return false and keep their default handling.
        requireDialog().setOnKeyListener { dialogInterface, i, keyEvent ->
            // Which means: No listener call if the key ain't backpressed
            if (i == KeyEvent.KEYCODE_BACK) {
                listener?.onDismissClicked()
                dismiss()
                true
            } else false
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}

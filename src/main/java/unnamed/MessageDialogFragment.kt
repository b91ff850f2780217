package unnamed

import android.content.DialogInterface

import dk.torletro.tvuniverse.servicemessage.OkDialogFragment

/**
 * Shows a message taken from the fragment arguments.
 * - OnDismissListener needs to be implemented in targetFragment if an action should follow when the dialog is confirmed
 */
class MessageDialogFragment : OkDialogFragment() {

  /**
   * Confirming forwards a dismiss to the target fragment only when it implements
   * OnDismissListener; otherwise nothing happens.
   */
  override fun onActionConfirmed() {
    (targetFragment as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
  }

  /**
   * The title comes from the "BUNDLE_ARG_MESSAGE" key and is required; a missing value throws.
   */
  override fun getTitle(): String =
    requireArguments().getString("BUNDLE_ARG_MESSAGE") ?: throw IllegalArgumentException("Missing required argument with key: BUNDLE_ARG_MESSAGE")


  /**
   * The button text is read from "BUNDLE_ARG_TITLE" and may be null.
   */
  override fun getButtonText(): String? = requireArguments().getString("BUNDLE_ARG_TITLE")

  /**
   * Defaults to false when the flag is absent.
   */
  override fun isAutoLinkEnabled() = requireArguments().getBoolean("BUNDLE_ARG_LINKABLE")
}

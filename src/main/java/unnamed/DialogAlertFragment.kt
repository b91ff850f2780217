package unnamed

import androidx.fragment.app.DialogFragment

/** A dialog shown over the player. */
class DialogAlertFragment : DialogFragment()

/*
 * Dialog whose view is a bare FrameLayout given the channelList id, the container the child live
 * tab fragment is placed into.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import dk.soltanex.player.ui.livetab.LiveTabFragment
import yiuo.mobile.tv.R

/** The live controls' channel list: the user's channels (the live tab); a channel tapped plays in the player. */
class GuideDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.channelList }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only a first start adds the live tab; after recreation the child fragment manager
        // restores it, and a second replace would build a new one.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.channelList, LiveTabFragment()).commit()
        }
    }
}

/*
 * Shows a player's asset metadata under the stream and keeps it in step with the asset. The
 * binding is inflated in onCreateView and fetched back from the root in onViewCreated. There the
 * parent's selected player, if any, is registered with AssetMetadata, and its LiveData are
 * observed for as long as the view lives. The lifecycle callbacks pass resume, pause and destroy
 * on to the metadata.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import yiuo.mobile.tv.R

/**
 * The panel that FragmentEventHandler places in the player screen's contentContainer, under the
 * stream: `fragment_content_info` (through the play module's mapper, FragmentContentInfoBindingImpl)
 * shows the metadata of the parent player's asset ([AssetMetadata], the
 * PlayerContentComponent): a channel's name over the programme on it, else the asset's title over its
 * description, and its first image (a channel's logo, else the cover). The landscape binding holds
 * its root only.
 */
class ContentFragment : Fragment() {
    private val metadata: AssetMetadata by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentContentInfoBindingImpl>(inflater, R.layout.fragment_content_info, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DataBindingUtil.getBinding<FragmentContentInfoBindingImpl>(view)!!
        (parentFragment as FlowProvider).createFlow().playerWrapper?.selected?.let(metadata::addListener)
        // Any change of channel, title or poster re-reads all three current values, so the two
        // lines stay consistent whichever value arrives first. The safe calls leave a binding
        // without these views untouched.
        val show = { _: Any? ->
            val channel = metadata.getChannels().value as String?
            val title = metadata.getTitle().value as String?
            binding.title?.text = if (channel.isNullOrEmpty()) title else channel
            binding.subtitle?.text = if (channel.isNullOrEmpty()) metadata.getPoster().value as String? else title
        }
        metadata.getChannels().observe(viewLifecycleOwner, show)
        metadata.getTitle().observe(viewLifecycleOwner, show)
        metadata.getPoster().observe(viewLifecycleOwner, show)
        // A null image leaves the logo already shown in place.
        metadata.getImage().observe(viewLifecycleOwner) { (it as String?)?.let { url -> binding.channelLogo?.loadUrl(url) } }
    }

    // dispose() polls for the channel's next programme, refresh() stops that (PlayerContentComponent).
    override fun onResume() {
        super.onResume()
        metadata.dispose()
    }

    override fun onPause() {
        super.onPause()
        metadata.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // resetState runs only when the fragment itself goes, not when just its view is rebuilt.
        metadata.resetState()
    }
}

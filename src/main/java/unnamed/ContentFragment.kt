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
 * shows the metadata of the parent player's asset ([AssetMetadata]: its title and subtitle, its
 * image as the channel logo, its poster as the image). The landscape binding holds its root only.
 */
class ContentFragment : Fragment() {
    private val metadata: AssetMetadata by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentContentInfoBindingImpl>(inflater, R.layout.fragment_content_info, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DataBindingUtil.getBinding<FragmentContentInfoBindingImpl>(view)!!
        (parentFragment as FlowProvider).createFlow().playerWrapper?.selected?.let(metadata::addListener)
        metadata.title.observe(viewLifecycleOwner) { binding.title?.text = it }
        metadata.subtitle.observe(viewLifecycleOwner) { binding.subtitle?.text = it }
        metadata.image.observe(viewLifecycleOwner) { binding.channelLogo?.loadUrl(it) }
        metadata.poster.observe(viewLifecycleOwner) { binding.image?.loadUrl(it) }
    }

    override fun onResume() {
        super.onResume()
        metadata.refresh()
    }

    override fun onPause() {
        super.onPause()
        metadata.dispose()
    }
}

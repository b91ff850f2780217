/*
 * Builds the channel details screen's pages and its button bar in code, without layouts. Every
 * fragment takes the same ChannelDetailsViewModel from the activity's ViewModelProvider, so the
 * pages and the buttons read and change one shared state. The extra page writes the chosen
 * sub-channel. The buttons fragment follows pageIndex to label its forward button and passes
 * clicks on to the view model.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dk.torletro.tvuniverse.channelshop.channel_details.components.IncludedChannelsComponentView
import dk.torletro.tvuniverse.channelshop.channel_details.components.SubDetailsComponentView
import yiuo.mobile.tv.R

/** A page of the channel details screen, on the screen's view model. */
abstract class DetailsPageFragment : Fragment() {
    /**
     * Scoped to the activity, so every page gets the instance the first fragment created, and the
     * factory is used only that first time. It is lazy, so it is first read in onCreateView, after
     * the fragment is attached; requireActivity throws before then.
     */
    protected val viewModel: ChannelDetailsViewModel by lazy {
        ViewModelProvider(requireActivity(), ChannelDetailsViewModelFactory(requireActivity()))[ChannelDetailsViewModel::class.java]
    }

    /**
     * The padding is 16 dp converted to pixels: at density 2.0 it is 32 px on each side.
     */
    protected fun column(): LinearLayout = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
}

/** The first page: the channel's name, its description and its details (points, price, genre, lock). */
class DetailsOverviewFragment : DetailsPageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = column().apply {
        val channel = viewModel.channel
        addView(TextView(context).apply { text = channel.productName; setTypeface(typeface, Typeface.BOLD) })
        // A missing description shows as an empty line.
        addView(TextView(context).apply { text = channel.cmsData.description.orEmpty() })
        addView(SubDetailsComponentView(context).apply { setup(channel) })
    }
}

/** The channels that the package includes. */
class DetailsInfoFragment : DetailsPageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = column().apply {
        // With no included channels, the component gets an empty list.
        addView(IncludedChannelsComponentView(context).apply { populateChannels(viewModel.channel.includedChannels.orEmpty()) })
    }
}

/** A choice group's channels: the one chosen is the sub-channel that is added. */
class DetailsExtraFragment : DetailsPageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = column().apply {
        val choices = viewModel.channel.choosableChannels
        addView(RadioGroup(context).apply {
            choices.forEachIndexed { index, channel ->
                addView(RadioButton(context).apply {
                    // Ids start at 1 so that each choice maps back through id - 1; the third
                    // choice has id 3 and sets choices[2].
                    id = index + 1
                    text = channel.productName
                    // The button whose product code matches the sub-channel already chosen is
                    // checked again when the page is rebuilt.
                    isChecked = viewModel.subchannel.value?.productCode == channel.productCode
                })
            }
            // A cleared group reports -1, and getOrNull(-2) then sets a null sub-channel.
            setOnCheckedChangeListener { _, id -> viewModel.subchannel.value = choices.getOrNull(id - 1) }
        })
    }
}

/** The screen's buttons: back, and next (add on the last page). */
class DetailsBottomButtonsFragment : DetailsPageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val forward = Button(requireContext()).apply { setOnClickListener { viewModel.onForwardClicked() } }
        // Before the last page the forward button says next; on the last page it shows the OK
        // label, since forward then adds the channel.
        viewModel.pageIndex.observe(viewLifecycleOwner) { page ->
            forward.setText(if (page < viewModel.lastPage) R.string.next_button else R.string.GlobalActionOk)
        }
        return LinearLayout(requireContext()).apply {
            addView(Button(context).apply {
                setText(R.string.channelshop_annuller)
                setOnClickListener { viewModel.onBackClicked() }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(forward, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}

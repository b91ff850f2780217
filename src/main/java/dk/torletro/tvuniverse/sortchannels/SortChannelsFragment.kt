/*
 * Builds the channel-sorting screen. onCreateView inflates a data-bound layout and gives it the
 * Koin-provided view model and the view lifecycle owner. onViewCreated then sets up the channel
 * list: a linear layout, an adapter with stable ids, drag handling through ItemTouchHelper and
 * edge spacing. It also connects the toolbar's up navigation and the retry button, and observes
 * the view model's mapped state. The binding exists only between onCreateView and onDestroyView,
 * so every use of it in onViewCreated throws if it is null.
 */
package dk.torletro.tvuniverse.sortchannels

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import unnamed.AdapterActionCallback
import unnamed.BaseFragment
import unnamed.DisplayUtils
import unnamed.FragmentSortChannelsBinding
import unnamed.NavigateUpClickListener
import unnamed.SortChannelsClickListener
import unnamed.SortChannelsAdapter
import unnamed.SortChannelsTouchCallback
import unnamed.StateMapper
import unnamed.StateObserver
import unnamed.StateTransformations

class SortChannelsFragment : BaseFragment() {

    override val scope: Scope by fragmentScope()

    private var binding: FragmentSortChannelsBinding? = null

    val viewModel by viewModel<SortChannelsViewModel>()
    internal var adapter: SortChannelsAdapter? = null
    internal var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSortChannelsBinding.inflate(inflater, container, false)
            .also { binding = it }
            .apply {
                viewModel = this@SortChannelsFragment.viewModel
                this.setLifecycleOwner(viewLifecycleOwner)
            }
            .run { root }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, because the fragment instance can
        // outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val x: ChannelsUpdateHandler = ChannelsUpdateHandler(this)
        val adapterCallback = AdapterActionCallback(7, this)


        val adapterobj = SortChannelsAdapter(x, adapterCallback)
        adapterobj.setHasStableIds(true)
        adapter = adapterobj
        val touchCallback = SortChannelsTouchCallback(adapterobj)
        // onCreateView has already stored the binding by this point, so a null here throws
        // IllegalStateException instead of wiring a view that does not exist.
        val currentBinding = binding ?: error("Required value was null.")
        val linearLayoutManager = LinearLayoutManager(requireContext())
        currentBinding.channelList.setLayoutManager(linearLayoutManager)
        currentBinding.channelList.setAdapter(adapter)
        currentBinding.channelList.setHasFixedSize(true)
        val resources: Resources = getResources()
        // 24 dp converted to pixels is used for both the top gap of the first item and the bottom
        // gap of the last item.
        val dpToDimension = DisplayUtils.dpToPx(resources, 24f)
        currentBinding.channelList.addItemDecoration(ItemSpacingDecoration(dpToDimension, dpToDimension))

        val touchHelper = ItemTouchHelper(touchCallback)
        itemTouchHelper = touchHelper
        touchHelper.attachToRecyclerView(currentBinding.channelList)
        val navigationBinding: FragmentSortChannelsBinding = binding ?: error("Required value was null.")
        navigationBinding.toolbar.setNavigationOnClickListener(NavigateUpClickListener(this))
        val retryBinding: FragmentSortChannelsBinding = binding ?: error("Required value was null.")
        retryBinding.errorLayout.retryButton.setOnClickListener(SortChannelsClickListener(this))
        // Observing with viewLifecycleOwner ties the observer to the view, so updates stop
        // arriving when the view is destroyed and the binding is cleared.
        StateTransformations.map(viewModel.state, StateMapper(4)).observe(viewLifecycleOwner, StateObserver(1, this))
    }

    /**
     * Adds spacing only at the outer edges of the list and leaves the gaps between items
     * untouched.
     */
    class ItemSpacingDecoration(val topSpacing: Int, val bottomSpacing: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // For a list of 5 items, position 0 gets the top gap and position 4 gets the bottom
            // gap, and a single-item list gets both. A view that is being removed reports -1,
            // which matches the last-item test only when the adapter is empty.
            val position: Int = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.top = this.topSpacing
            }
            val parentAdapter = parent.getAdapter()
            if (parentAdapter != null && position == parentAdapter.getItemCount() - 1) {
                outRect.bottom = this.bottomSpacing
            }
        }
    }
}

/*
 * Holds the channel details screen's state as LiveData and runs its actions. The forward button
 * raises pageIndex until lastPage, then orders the channel through the shop API. Page and button
 * changes go out as one-shot Event values for the activity to consume, and pageState reports how
 * the order is going.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dk.torletro.tvuniverse.channelshop.api.ChannelShopApiRemoteClient
import dk.torletro.tvuniverse.channelshop.api.models.Channel
import dk.torletro.tvuniverse.channelshop.api.models.ChannelShopConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import yiuo.mobile.tv.R

/**
 * The channel details screen (ChannelDetailsActivity): the channel (intent extra "channel"), the page shown
 * (0 overview, 1 included channels, 2 the sub-channel to choose), the chosen sub-channel, and adding the
 * channel to the shop's dialog. [pageState]: 0 content, 1 loading, 2 failed (retry), 3 added ([config] is
 * the dialog after the change).
 */
class ChannelDetailsViewModel(val channel: Channel) : ViewModel() {
    var initialized = false
    val pageIndex = MutableLiveData(0)
    val subchannel = MutableLiveData<Channel?>()
    val backPressed = MutableLiveData<Event<Boolean>>()
    val forwardPressed = MutableLiveData<Event<Int>>()
    val pageState = MutableLiveData(0)
    val dimens = Dimens(R.dimen.channelshop_cover_expanded_height, R.dimen.channelshop_cover_collapsed_height)
    var config: ChannelShopConfig? = null

    /** The pages this channel has: the included channels' page with included channels, the choice page for a choice group. */
    val lastPage: Int
        get() = if (channel.isParentForSubChannels) 2 else if (channel.haveIncludedChannels) 1 else 0

    /**
     * Reads 0 when pageIndex holds no value.
     */
    fun currentPage(): Int = pageIndex.value ?: 0

    /** Going forward shows the page of [pageIndex]; going back is the activity's (its back stack). */
    fun navigate(back: Boolean) {
        // Going back sends nothing here; going forward publishes the new current page as a
        // one-shot event.
        if (!back) forwardPressed.value = Event(currentPage())
    }

    fun onBackClicked() {
        backPressed.value = Event(true)
    }

    /** The next page, or on the last one the channel (or its chosen sub-channel) is added. */
    fun onForwardClicked() {
        // With included channels but no choice group, lastPage is 1: on page 0 forward shows page
        // 1 and emits Event(1), and on page 1 it orders the channel.
        if (currentPage() < lastPage) {
            pageIndex.value = currentPage() + 1
            navigate(false)
        } else {
            addChannel()
        }
    }

    /**
     * A retry after a failure repeats the order, with whatever sub-channel is chosen at that time.
     */
    fun reload() = addChannel()

    private fun addChannel() {
        // Loading is shown before the call; the callback later sets 3 or 2.
        pageState.value = 1
        // When a sub-channel is chosen, it is ordered instead of the channel itself.
        val product = subchannel.value ?: channel
        ChannelShopApiRemoteClient.getInstance().addChannel(product.productCode, object : Callback<ChannelShopConfig> {
            override fun onResponse(call: Call<ChannelShopConfig>, response: Response<ChannelShopConfig>) {
                // Any HTTP response counts as done: config is the body, which is null when the
                // response carries none.
                config = response.body()
                pageState.value = 3
            }

            override fun onFailure(call: Call<ChannelShopConfig>, t: Throwable) {
                pageState.value = 2
            }
        })
    }

    /** The cover's heights (dimension resources) between which the top bar fades in. */
    class Dimens(val expandedHeightRes: Int, val collapsedHeightRes: Int)
}

/** Makes the details screen's view model for the channel that the activity's intent carries. */
class ChannelDetailsViewModelFactory(private val activity: Activity) : ViewModelProvider.Factory {
    /**
     * The intent's channel extra must hold a Channel, or the cast throws and the screen gets no
     * view model; whatever class is asked for, a ChannelDetailsViewModel is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ChannelDetailsViewModel(activity.intent.getSerializableExtra("channel") as Channel) as T
}

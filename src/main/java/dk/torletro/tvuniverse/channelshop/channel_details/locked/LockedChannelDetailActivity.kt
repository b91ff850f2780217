/*
 * Shows the detail screen for the channel passed in the launching intent: it binds the channel
 * into a data-bound layout, logs a look-at-channel tracking event and closes on the back button.
 */
package dk.torletro.tvuniverse.channelshop.channel_details.locked

import android.os.Bundle

import androidx.databinding.ViewDataBinding

import dk.torletro.tvuniverse.channelshop.ChannelShopBaseActivity
import dk.torletro.tvuniverse.channelshop.api.models.Channel
import dk.torletro.tvuniverse.channelshop.tracking.ChannelshopTracking

import unnamed.ChannelshopActivityDetailOverviewLockedBinding
import androidx.databinding.DataBindingUtil

import yiuo.mobile.tv.R

class LockedChannelDetailActivity : ChannelShopBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This throws if the intent has no extras or the "channel" extra is not a Channel, so
        // callers must put a Serializable Channel under that key.
        val channel = intent.extras!!.getSerializable("channel") as Channel
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.channelshop_activity_detail_overview_locked) as ChannelshopActivityDetailOverviewLockedBinding
        binding.setChannel(channel)
        setContentView(binding.root)

        ChannelshopTracking.trackChannelEvent(ChannelshopTracking.LOOK_AT_CHANNEL, channel)

        binding.backButton.setOnClickListener { onBackPressed() }
    }
}

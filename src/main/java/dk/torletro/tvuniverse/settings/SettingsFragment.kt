/*
 * Builds the settings screen. It shows the user name and wires rows for logout, the channel shop,
 * the CMS-backed about and help pages, and channel sorting, sending tracking events for three of
 * them. The content rows go through navigateTo, which puts a resolved content id and a header
 * title into the navigation arguments. A ShakeDetector is created when the fragment attaches; its
 * accelerometer listener is registered in onStart and removed in onStop, so sensing runs only
 * while the fragment is started.
 */
package dk.torletro.tvuniverse.settings

import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import dk.torletro.tvuniverse.channelshop.choose_lid.ChooseLidActivity
import unnamed.ActionTrackingEvent
import unnamed.AnalyticsHits
import unnamed.BasePlayerFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavOptions
import unnamed.SettingsFragmentBinding
import unnamed.ShakeDetector
import unnamed.SimpleTrackingEvent
import unnamed.TrackingEvent
import yiuo.mobile.tv.R

class SettingsFragment : BasePlayerFragment() {
    companion object {
        /**
         * Both CMS rows open the same settingContentAbout destination and differ only in the
         * snippet id and title they pass; because this helper sits in the companion, it can still
         * call the private navigateTo.
         */
        private fun navigateToContent(fragment: SettingsFragment, @StringRes contentId: Int?, @StringRes titleId: Int) {
            fragment.navigateTo(R.id.settingContentAbout, contentId, titleId)
        }
    }

    // Shake detector
    lateinit var shakeDetector: ShakeDetector

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Create a shake detector
        shakeDetector = ShakeDetector(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate layout
        val binding = SettingsFragmentBinding.inflate(inflater, container)

        // Set username
        val username = activity?.let { getTvUniverseApplication().settingsProvider.username }
        // The user name is read only when the fragment has an activity; otherwise the label keeps
        // its layout text.
        username?.let {
            binding.username.text = it
        }

        // Logout
        binding.logout.setOnClickListener { view: View ->
            getEventTracker().track(createLogoutAction())

            // The logout event is tracked first, before the session manager logs out.
            getTvUniverseApplication().sessionManager.logout()
        }

        // Channel shop
        binding.channelShop.setOnClickListener { view: View ->
            getEventTracker().track(ActionTrackingEvent("Open Bland Selv"))

            startActivity(Intent(view.context, ChooseLidActivity::class.java))
        }

        // About (links to CMS)
        binding.about.setOnClickListener { navigateToContent(this, R.string.about_cms_snippet_id, R.string.settings_about_tdx) }

        // FAQ / help (links to CMS)
        binding.help.setOnClickListener { navigateToContent(this, R.string.faq_cms_snippet_id, R.string.settings_help) }

        // Update the channel sorting
        binding.channelSorting.setOnClickListener { view: View ->
            getTvUniverseApplication().analyticsTracker.send(AnalyticsHits.EventBuilder().setCategory("settings").setAction("change_channel_sorting").build())
            navigateTo(R.id.channelSorting, null, R.string.settings_sort_channels)
        }

        // Hide channel shop navigation if not supported
        if (!resources.getBoolean(R.bool.channel_shop_access)) {
            binding.channelShop.visibility = View.GONE
            binding.channelShopDivider.visibility = View.GONE
        }

        return binding.root
    }

    private fun navigateTo(destination: Int, @StringRes contentId: Int?, @StringRes titleId: Int) {
        val navHostController = NavHostFragment.findNavController(this)

        // The arguments always carry "header" and carry "id" only when a content id is given, both
        // as resolved strings; channel sorting passes null, for example, so its bundle holds only
        // the header.
        val bundle = Bundle().apply {
            // Include content ID
            contentId?.let { putString("id", getString(it)) }

            // Add content header
            putString("header", getString(titleId))
        }

        // Navigate to destination
        NavOptions.Builder()
                .setPopUpTo(R.id.settings, false)
                .build()

        navHostController.navigate(destination, bundle)
    }

    private fun createLogoutAction(): TrackingEvent = SimpleTrackingEvent("Logout", null)

    override fun onStart() {
        super.onStart()
        // The flag is cleared before registering, so every start begins with shakeDetected false.
        shakeDetector.shakeDetected = false
        shakeDetector.sensorManager.registerListener(shakeDetector.sensorListener, shakeDetector.accelerometer, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the registration in onStart, so the sensor listener is removed whenever
        // the fragment stops.
        shakeDetector.sensorManager.unregisterListener(shakeDetector.sensorListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

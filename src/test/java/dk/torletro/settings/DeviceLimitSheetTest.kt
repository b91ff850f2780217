/*
 * Robolectric test of the device limit flow, built by hand: a feature repository holding only the
 * Play API feature, a device repository on the signed-in Retrofit, and the DRM client repo on top.
 * Koin holds only the view model that the sheet resolves. The first addDeviceSuspend is refused
 * with the account's devices, which are passed as arguments to ActiveDevicesBottomSheetFragment
 * shown in a bare FragmentActivity. Removing a device posts a fragment result, and a second
 * addDeviceSuspend then succeeds, which requires the removal to have reached the server.
 */
package dk.torletro.settings

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import dk.soltanex.ActiveDevicesBottomSheetFragment
import dk.soltanex.ActiveDevicesFragmentArguments
import dk.soltanex.DeviceLimitViewModel
import dk.soltanex.common.drm.DeviceStatus
import dk.soltanex.common.drm.DrmService
import dk.soltanex.drm.TorletroDrmClientRepo
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.soltanex.pref.SecurePreferencesFactory
import dk.torletro.device.api.DeviceRepositoryImpl
import dk.torletro.device.api.data.DeviceApiService
import dk.torletro.device.api.data.PlayDeviceApiService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DeviceInfoProvider
import unnamed.DrmClientSettings
import unnamed.EventLogger
import unnamed.FeatureConfig
import unnamed.FeatureConfigRepository
import unnamed.FeaturePreferences
import unnamed.PlatformInfo
import yiuo.mobile.tv.R

/**
 * Device limit: a user at the limit is refused with the devices on the account; the sheet
 * lists them, removing one frees a place (the sheet closes with DEVICE_REMOVED) and the device is
 * then registered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceLimitSheetTest {
    /**
     * This account starts at its device limit. It is closed in stop.
     */
    private val backend = SignedInBackend("bo", "bo1234")
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun stop() {
        // Koin is stopped before the backend is closed.
        stopKoin()
        backend.close()
    }

    /**
     * Idles the main looper every 20 ms until the condition holds or 10 seconds pass. It returns
     * silently on timeout, so the assertion that follows reports the failure.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun atTheLimitTheSheetRemovesADeviceAndTheDeviceIsAdded() {
        // The cast widens the feature's type to fit the list's FeatureConfig<Any>; it is
        // unchecked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        val features = FeatureConfigRepository(
            listOf(CommonFeatureConfig.PlayApi as FeatureConfig<Any>),
            FeaturePreferences(context.getSharedPreferences("feature_configs", 0))
        )
        val devices = DeviceRepositoryImpl(
            backend.retrofit.create(DeviceApiService::class.java), backend.retrofit.create(PlayDeviceApiService::class.java), features, Gson()
        )
        // The same preferences file backs both DrmClientSettings and the prefs argument.
        val prefs = context.getSharedPreferences(SecurePreferencesFactory.FILENAME, 0)
        val drm = TorletroDrmClientRepo(
            DeviceInfoProvider(context, context.getSharedPreferences("device", 0), PlatformInfo(context)), devices,
            backend.retrofit.create(DrmService::class.java), DrmClientSettings(prefs), prefs, {},
            context.getSystemService(ConnectivityManager::class.java)
        )
        // Only the view model is registered, because the sheet obtains DeviceLimitViewModel from
        // Koin.
        startKoin { modules(module { viewModel { DeviceLimitViewModel(drm, features, EventLogger()) } }) }

        // The cast throws ClassCastException if the first attempt is not refused for the device
        // limit.
        val refused = runBlocking { drm.addDeviceSuspend() } as DeviceStatus.ErrorMaxDevices
        // A primary device has no remove button, so a non-primary one is chosen.
        val removable = refused.devices.first { !it.isPrimary }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: String? = null
        // Registered before the sheet is shown, so the sheet's result under "ActiveDevicesResult"
        // is captured.
        host.supportFragmentManager.setFragmentResultListener("ActiveDevicesResult", host) { _, bundle -> result = bundle.getString("result") }
        val sheet = ActiveDevicesBottomSheetFragment().apply {
            arguments = android.os.Bundle().apply {
                // The refusal's message and devices are copied into the argument types the sheet
                // reads.
                putParcelable(ActiveDevicesFragmentArguments::class.java.name, ActiveDevicesFragmentArguments(refused.message, ArrayList(refused.devices.map {
                    ActiveDevicesFragmentArguments.ActiveDevice(it.deviceName, it.deviceId, it.deviceLastUsed, it.isPrimary)
                })))
            }
        }
        sheet.show(host.supportFragmentManager, "devices")
        // The sheet builds its list asynchronously, so the test waits for an adapter.
        settle { sheet.binding?.recyclerView?.adapter != null }

        // The message comes first, then one row per device; the row of a removable device has a remove button.
        val list = sheet.binding!!.recyclerView
        // Measuring and laying out a tall list creates view holders for every row, which
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        // One item more than the devices, since the message takes position 0.
        assertEquals(refused.devices.size + 1, list.adapter!!.itemCount)
        // Positions 1 to n are device rows; the removable device's row is found by its name.
        val row = (1..refused.devices.size).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<android.widget.TextView>(R.id.device).text == removable.deviceName }
        row.findViewById<android.view.View>(R.id.remove).performClick()
        // The result is posted only after the removal completes.
        settle { result != null }

        assertEquals("DEVICE_REMOVED", result)
        // The freed place lets this device register, so the retry returns Ok.
        assertTrue(runBlocking { drm.addDeviceSuspend() } is DeviceStatus.Ok)
    }
}

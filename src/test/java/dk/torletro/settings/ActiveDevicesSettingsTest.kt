package dk.torletro.settings

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import dk.torletro.device.api.DeviceRepositoryImpl
import dk.torletro.device.api.data.DeviceApiService
import dk.torletro.device.api.data.PlayDeviceApiService
import dk.torletro.settings.ui.manageaccount.activedevices.ActiveDevicesSettingsViewModel
import dk.torletro.settings.ui.manageaccount.activedevices.RemoveDeviceClickAction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import unnamed.DeviceInfoProvider
import unnamed.EventListener
import unnamed.FeatureConfigRepository
import unnamed.FeaturePreferences
import unnamed.PlatformInfo
import dk.soltanex.features.domain.CommonFeatureConfig
import unnamed.FeatureConfig

/** Settings, active devices (J12): the stand-in's devices are listed, and removing one shrinks the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveDevicesSettingsTest {
    private val backend = SignedInBackend("anna", "anna1234")
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = backend.close()

    private fun viewModel(playApi: Boolean): ActiveDevicesSettingsViewModel {
        @Suppress("UNCHECKED_CAST")
        val features = FeatureConfigRepository(
            listOf(CommonFeatureConfig.PlayApi as FeatureConfig<Any>),
            FeaturePreferences(context.getSharedPreferences("feature_configs", 0))
        )
        features.write(CommonFeatureConfig.PlayApi, playApi)
        val repository = DeviceRepositoryImpl(
            backend.retrofit.create(DeviceApiService::class.java),
            backend.retrofit.create(PlayDeviceApiService::class.java),
            features,
            Gson()
        )
        val device = DeviceInfoProvider(context, context.getSharedPreferences("device", 0), PlatformInfo(context))
        return ActiveDevicesSettingsViewModel(repository, device, object : EventListener { override fun track(event: unnamed.BaseEvent) {} })
    }

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun listsDevicesAndRemovesOne() {
        val vm = viewModel(playApi = false)
        settle { vm.primaryDevice.value != null }
        assertEquals("dev-anna-tv", vm.primaryDevice.value!!.deviceId)
        val before = vm.devices.value.map { it.deviceId }
        assertTrue(before.toString(), "dev-anna-tablet" in before)

        RemoveDeviceClickAction(vm, "dev-anna-tablet").invoke()
        settle { vm.devices.value.size < before.size }

        val after = vm.devices.value.map { it.deviceId }
        assertEquals(before.size - 1, after.size)
        assertFalse("dev-anna-tablet" in after)
    }
}

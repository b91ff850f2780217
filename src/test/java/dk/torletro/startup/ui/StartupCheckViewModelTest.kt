/*
 * Resolves StartupCheckViewModel and the feature config types from three of the app's Koin modules
 * against a local BackendServer, with flags that each test sets on the server. The pre-check
 * result is awaited by pumping the main looper until the view model publishes it. The fallback
 * flag decides between Failure and Available, and the stored Fallback value is read back through
 * FeatureConfigReader. One test switches NetworkMonitor off and on for the active network. The
 * last calls the remote config client directly with one string feature.
 */
package dk.torletro.startup.ui

import dk.torletro.app.goOnline
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.soltanex.pelrivan.RemoteFeatureConfigPelriVanClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.net.ConnectivityManager
import unnamed.ConfigEntry
import unnamed.EnvironmentHolder
import unnamed.FeatureConfigReader
import unnamed.NetworkMonitor
import unnamed.StartupCheckViewState
import unnamed.StringFeatureKey
import unnamed.PreCheckResult
import unnamed.appModule01
import unnamed.appModule02
import unnamed.appModule03

/**
 * The startup check through the app's Koin definitions against the backend stand-in: the feature
 * flags are refreshed from the remote config, and the fallback status decides between fallback mode
 * and going on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupCheckViewModelTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        // Set before Koin starts, so every definition resolved in the tests sees this server's
        // URL.
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, backend.baseUrl())
        val app = ApplicationProvider.getApplicationContext<Application>()
        goOnline()
        startKoin {
            androidContext(app)
            modules(appModule01, appModule02, appModule03)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        backend.close()
    }

    private fun preCheck(): PreCheckResult {
        // Each call resolves the view model from Koin; the loop then waits up to 20 seconds for
        // its first result.
        val viewModel = GlobalContext.get().get<StartupCheckViewModel>()
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.preCheckResult.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The !! throws if no result arrived before the deadline; otherwise the wrapper's value is
        // returned.
        return viewModel.preCheckResult.value!!.value
    }

    @Test
    fun fallbackStatusSendsTheStartToFallbackModeAndTheFlagIsStored() {
        // The flag is set before the view model is resolved, so its first check already sees
        // fallback on.
        backend.setFlag("fallback", true)
        assertEquals(PreCheckResult.Failure, preCheck())
        // The flag is read back through FeatureConfigReader after the check, so the remote value
        // must have been stored.
        assertEquals(true, GlobalContext.get().get<FeatureConfigReader>().read(CommonFeatureConfig.Fallback))
    }

    @Test
    fun losingTheNetworkShowsTheOfflineStateAndGettingItBackChecksAgain() {
        val viewModel = GlobalContext.get().get<StartupCheckViewModel>()
        val monitor = GlobalContext.get().get<NetworkMonitor>()
        val network = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java).activeNetwork!!
        fun idleUntilResult() {
            val deadline = System.currentTimeMillis() + 20_000
            while (viewModel.preCheckResult.value == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        idleUntilResult()
        // Marks the active network as lost; one idle of the main looper is enough for the view
        // model to show NoConnection.
        monitor.updateState(network, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StartupCheckViewState.NoConnection, viewModel.preCheckState.value)
        // The old result is cleared so idleUntilResult waits for the check run after reconnecting,
        // not the one from before.
        viewModel.preCheckResult.value = null
        monitor.updateState(network, true)
        idleUntilResult()
        assertEquals(PreCheckResult.Available, viewModel.preCheckResult.value!!.value)
    }

    @Test
    fun withoutFallbackTheStartGoesOn() {
        assertEquals(PreCheckResult.Available, preCheck())
        // Without the server flag, both the result and the stored Fallback value stay on the
        // non-fallback side.
        assertEquals(false, GlobalContext.get().get<FeatureConfigReader>().read(CommonFeatureConfig.Fallback))
    }

    @Test
    fun aVariantFeatureTakesTheRemoteVariant() = runBlocking {
        backend.setFlag("player_variant", "b")
        // A feature whose default and variant are both "a", so a returned "b" can only come from
        // the server.
        val feature = object : ConfigEntry<Any>, StringFeatureKey {
            override val id = "player_variant"
            override val name = ""
            override val defaultValue: Any = "a"
            override fun defaultVariant() = "a"
            override fun variantValue(): Any = "a"
        }
        // The first argument is resolved from Koin by the constructor's parameter type; the
        // feature list holds only this one entry.
        val client = RemoteFeatureConfigPelriVanClient(GlobalContext.get().get(), listOf(feature), { null }, "", "", "", "")
        // single() throws unless exactly one value is returned, and that value must be the
        // server's variant.
        assertEquals("b", client.fetchFeatureValues().single().value)
    }
}

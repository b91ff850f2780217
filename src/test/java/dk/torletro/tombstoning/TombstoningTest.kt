/*
 * Checks the forced update gate and its screen. A feature repository over two flags, the minimum
 * version code and the tombstoning version, kept in a shared preferences file, feeds the state
 * provider, and writing a flag changes what the provider reports next. The screen tests start Koin
 * with three modules, open the activity and call the fragment's openStore, then check either the
 * started view intent or, when no app can handle it, that the activity stays open.
 */
package dk.torletro.tombstoning

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import dk.soltanex.features.domain.CommonFeatureConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.appModule03
import unnamed.appModule10
import unnamed.appModule42
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.FeatureConfig
import unnamed.FeatureConfigRepository
import unnamed.FeaturePreferences

/** Forced update: a minimum version above the app's retires it, and the screen sends the user to the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TombstoningTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Only these two flags are registered; the casts let configs with different value types share
     * one list.
     */
    @Suppress("UNCHECKED_CAST")
    private val features = FeatureConfigRepository(
        listOf(CommonFeatureConfig.MinimumVersionCode as FeatureConfig<Any>, CommonFeatureConfig.TombStoningVersion as FeatureConfig<Any>),
        FeaturePreferences(context.getSharedPreferences("feature_configs", 0))
    )

    @Test
    fun versionFlagsDecide() = runBlocking {
        val state = TombstoningStateProvider(features)
        assertFalse(state.stateFlow().first())
        // A minimum version code of 130070000 is enough to make the flow's first value true.
        features.write(CommonFeatureConfig.MinimumVersionCode, 130070000)
        assertTrue(state.stateFlow().first())
        // With the lower minimum version code, the tombstoning version decides: 13.6.1 retires the
        // app and 13.6.0 does not.
        features.write(CommonFeatureConfig.MinimumVersionCode, 130060100)
        features.write(CommonFeatureConfig.TombStoningVersion, "13.6.1")
        assertTrue(state.isTombstoned())
        features.write(CommonFeatureConfig.TombStoningVersion, "13.6.0")
        assertFalse(state.isTombstoned())
    }

    @Test
    fun screenSendsTheUserToTheStore() {
        // Koin is started inside the test and stopped in finally, so a failing assertion doesn't
        // leave it running for the next test.
        startKoin { androidContext(context); modules(appModule03, appModule10, appModule42) }
        try {
            val activity = Robolectric.buildActivity(TombstoningActivity::class.java).setup().get()
            val fragment = activity.supportFragmentManager.fragments.single() as TombstoningFragment
            assertTrue(fragment.requireView() is ComposeView)
            // Calls the fragment's openStore through a closure bound to the fragment, without
            // going through the Compose UI.
            TombstoningFragmentOnCreateViewViewModelClosure2x1(0, fragment, TombstoningFragment::class.java, "openStore", "openStore()V", 0).invoke()
            val store = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            // The store intent's data ends with this app's package name.
            assertEquals("market://details?id=" + context.packageName, store.dataString)
        } finally {
            stopKoin()
        }
    }

    @Test
    fun storeButtonWithoutAStoreAppKeepsTheScreen() {
        startKoin { androidContext(context); modules(appModule03, appModule10, appModule42) }
        try {
            val activity = Robolectric.buildActivity(TombstoningActivity::class.java).setup().get()
            val fragment = activity.supportFragmentManager.fragments.single() as TombstoningFragment
            // No app on this device handles the store link.
            shadowOf(activity.application).checkActivities(true)
            TombstoningFragmentOnCreateViewViewModelClosure2x1(0, fragment, TombstoningFragment::class.java, "openStore", "openStore()V", 0).invoke()
            // With nothing to handle the link, the call must not finish the activity, so the
            // screen stays.
            assertFalse(activity.isFinishing)
        } finally {
            stopKoin()
        }
    }
}

/*
 * Sets two base-URL system properties, the plain one and the ".development" one, before each test.
 * Afterwards it removes them and resets EnvironmentHolder.endPointEnv, which is static state that
 * would otherwise leak into later tests. The test starts Koin, opens DeveloperModeActivity, runs
 * SelectEnvironment for DEVELOPMENT with the manager from Koin, and checks that
 * EnvironmentHolder.baseUrl() follows. It then stops the screen and checks that the restart intent
 * it starts resolves to a declared activity. Lastly it mimics a process restart by stopping Koin,
 * resetting the static environment and starting Koin again.
 */
package dk.torletro.developerMode

import android.app.Application
import dk.torletro.buildproperties.EndPointEnv
import org.junit.After
import androidx.compose.runtime.mutableStateOf
import dk.torletro.developerMode.ui.DeveloperModeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.DeviceInfoProvider
import unnamed.InternalDeveloperModeManager
import unnamed.MediaSessionHolder
import unnamed.PlatformInfo
import unnamed.SelectEnvironment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.EnvironmentHolder
import unnamed.appModule01
import unnamed.appModule10
import unnamed.appModule42

/** Developer mode: switching the environment changes the base URL, also after a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperModeEnvironmentTest {
    /**
     * The application Robolectric created for this test; start() hands it to Koin as the Android
     * context.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, "http://127.0.0.1:1111/")
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY + ".development", "http://127.0.0.1:2222/")
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY + ".development")
        // endPointEnv is set statically, so without this reset a test that switched to DEVELOPMENT
        // would change the base URL seen by later tests.
        EnvironmentHolder.endPointEnv = EndPointEnv.PRODUCTION
    }

    private fun start() = startKoin {
        androidContext(app)
        modules(appModule01, appModule10, appModule42, module {
            // Binds MediaSessionHolder to a DeviceInfoProvider built over its own "device"
            // preferences file.
            single<MediaSessionHolder> { DeviceInfoProvider(app, app.getSharedPreferences("device", 0), PlatformInfo(app)) }
        })
    }

    @Test
    fun environmentSwitchChangesTheBaseUrl() {
        start()
        // Before any switch the plain property is in force, so the URL ends in port 1111.
        assertEquals("http://127.0.0.1:1111/", EnvironmentHolder.baseUrl())
        // The developer mode screen shows the environments; picking "Development" switches to it.
        val screen = Robolectric.buildActivity(DeveloperModeActivity::class.java).setup()
        val activity = screen.get()
        // single() fails unless the activity hosts exactly one fragment, and that fragment must
        // have created its view.
        assertNotNull(activity.supportFragmentManager.fragments.single().view)
        val manager = getKoin().get<InternalDeveloperModeManager>()
        // The selection state handed to SelectEnvironment starts at the manager's current
        // environment.
        SelectEnvironment(EndPointEnv.DEVELOPMENT, manager, mutableStateOf(manager.endPointEnv())).invoke()
        assertEquals("http://127.0.0.1:2222/", EnvironmentHolder.baseUrl())
        // Leaving the screen restarts the app through the restart library's activity, which the manifest declares.
        screen.pause().stop()
        // nextStartedActivity takes the recorded intent; resolveActivity returns null when no
        // activity in the manifest matches it, which fails the assertion.
        assertNotNull(app.packageManager.resolveActivity(shadowOf(activity).nextStartedActivity, 0))

        // The app restarts after the switch: the saved environment is in force before any URL is read.
        stopKoin()
        // Resetting the static value mimics a fresh process, so only what the switch saved can
        // bring DEVELOPMENT back when Koin starts again.
        EnvironmentHolder.endPointEnv = EndPointEnv.PRODUCTION
        start()
        assertEquals(EndPointEnv.DEVELOPMENT, EnvironmentHolder.endPointEnv)
        // After the restart the Koin "baseUrl" string must already be the development URL on port
        // 2222.
        assertEquals("http://127.0.0.1:2222/", getKoin().get<String>(named("baseUrl")))
    }
}

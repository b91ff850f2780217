/*
 * Checks the Cast options provider that the app wires through Koin. Each test writes a
 * ChromecastEnvironment value into a fresh feature repository and starts Koin with it and
 * appModule45. It then asks the provider for CastOptions and inspects the receiver id, the player
 * activity and the image picker. stopKoin after every test is required because startKoin throws
 * while a global Koin is already running.
 */
package dk.torletro.app.chromecast

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID
import android.content.pm.PackageManager
import com.google.android.gms.cast.framework.CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage
import dk.soltanex.features.torletro.TorleTroFeatureConfig
import dk.soltanex.player.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.FeatureConfigReader
import unnamed.FeatureConfigRepository
import unnamed.FeaturePreferences
import unnamed.appModule45

/**
 * The Cast framework's options come from the provider the manifest names: the receiver app of the
 * ChromecastEnvironment flag (a known environment's app, else the flag's value, here the default
 * media receiver), the player as the screen of the notification and expanded controls, and the
 * image they show, scaled by the image host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastOptionsProviderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() {
        stopKoin()
    }

    private fun startWith(environment: String) {
        // The repository is built with an empty list over the "features" preferences. Robolectric
        // gives each test a clean preference store, so a flag written here does not carry into the
        // next test.
        val features = FeatureConfigRepository(emptyList(), FeaturePreferences(context.getSharedPreferences("features", 0)))
        features.write(TorleTroFeatureConfig.ChromecastEnvironment, environment)
        startKoin {
            androidContext(context)
            // The repository is registered as the FeatureConfigReader beside appModule45, so
            // whatever the provider resolves from Koin sees the flag just written.
            modules(module { single<FeatureConfigReader> { features } }, appModule45)
        }
    }

    @Test
    fun manifestsOptionsProviderGivesTheReceiverOfTheFlagAndThePlayer() {
        startWith(DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
        // As the Cast framework finds it: the class named by the application's meta-data.
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        // Reflection uses the no-arg constructor. It fails if the meta-data key is missing (the
        // !!) or the class has no accessible no-arg constructor.
        val provider = Class.forName(metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY)!!).getDeclaredConstructor().newInstance() as OptionsProvider
        val options = provider.getCastOptions(context)
        // The flag holds the default receiver id rather than a known environment name, so that id
        // comes back unchanged.
        assertEquals(DEFAULT_MEDIA_RECEIVER_APPLICATION_ID, options.receiverApplicationId)
        // Both the expanded controls and the media notification must open PlayerActivity.
        assertEquals(PlayerActivity::class.java.name, options.castMediaOptions!!.expandedControllerActivityClassName)
        assertEquals(PlayerActivity::class.java.name, options.castMediaOptions!!.notificationOptions!!.targetActivityClassName)
    }

    @Test
    fun knownEnvironmentsNameTheirReceiverApp() {
        // STAGING is a known environment name, so the receiver id comes from that environment's
        // setting, not from the flag text.
        startWith("STAGING")
        // The code's receiver ids are placeholders: a setting gives them, else the default media receiver.
        assertEquals(DEFAULT_MEDIA_RECEIVER_APPLICATION_ID, CastOptionsProvider().getCastOptions(context).receiverApplicationId)
        // The system property is cleared in finally, so a failing assertion cannot leave it set
        // for later tests in the same JVM.
        System.setProperty("tv.castAppId.staging", "4F8B3483")
        try {
            // A new provider is built after setting the property, so the assertion does not depend
            // on whether the first instance kept its result.
            assertEquals("4F8B3483", CastOptionsProvider().getCastOptions(context).receiverApplicationId)
        } finally {
            System.clearProperty("tv.castAppId.staging")
        }
    }

    @Test
    fun castImageIsScaledByTheImageHostOnce() {
        startWith(DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
        val picker = CastOptionsProvider().getCastOptions(context).castMediaOptions!!.imagePicker!!
        // Width and height in the hints are 0. The 480 by 270 checked below therefore comes from
        // the picker, not from the hints.
        val hints = ImageHints(ImagePicker.IMAGE_TYPE_MINI_CONTROLLER_THUMBNAIL, 0, 0)
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.addImage(WebImage(Uri.parse("https://cdn.example/cover.jpg")))
        // The picked image's URL must be a request to the image host that carries the original
        // image's address in its query.
        val scaled = picker.onPickImage(metadata, hints)!!.url.toString()
        assertTrue(scaled, scaled.startsWith("https://imagescaler.media.example/web?"))
        assertTrue(scaled, scaled.contains("width=480") && scaled.contains("height=270") && scaled.contains("fit=fit"))
        assertTrue(scaled, scaled.contains("cdn.example"))

        // An image already on the image host is passed on as it is.
        val again = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        // The scaled URL is fed back through the picker. It must return unchanged, so an already
        // scaled image is not wrapped a second time.
        again.addImage(WebImage(Uri.parse(scaled)))
        assertEquals(scaled, picker.onPickImage(again, hints)!!.url.toString())
    }
}

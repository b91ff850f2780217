package dk.torletro.app.chromecast

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage
import dk.soltanex.features.torletro.TorleTroFeatureConfig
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
 * The options the Cast framework reads from the manifest's provider: the receiver of the
 * configured environment, and the image the notification and mini controller show, scaled by the
 * image host. (A cast device and session are the host's; none is made here.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastOptionsProviderTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun optionsNameTheEnvironmentsReceiverAndScaleTheCastImage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val features = FeatureConfigRepository(emptyList(), FeaturePreferences(context.getSharedPreferences("features", 0)))
        features.write(TorleTroFeatureConfig.ChromecastEnvironment, "STAGING")
        startKoin {
            androidContext(context)
            modules(module { single<FeatureConfigReader> { features } }, appModule45)
        }

        val options = CastOptionsProvider().getCastOptions(context)
        assertEquals("CAST_APP_ID_STAGING", options.receiverApplicationId)

        val picker = options.castMediaOptions!!.imagePicker!!
        val hints = ImageHints(ImagePicker.IMAGE_TYPE_MINI_CONTROLLER_THUMBNAIL, 0, 0)
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.addImage(WebImage(Uri.parse("https://cdn.example/cover.jpg")))
        val scaled = picker.onPickImage(metadata, hints)!!.url.toString()
        assertTrue(scaled, scaled.startsWith("https://imagescaler.media.example/web?"))
        assertTrue(scaled, scaled.contains("width=480") && scaled.contains("height=270") && scaled.contains("fit=fit"))
        assertTrue(scaled, scaled.contains("cdn.example"))

        // An image already on the image host is passed on as it is.
        val again = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        again.addImage(WebImage(Uri.parse(scaled)))
        assertEquals(scaled, picker.onPickImage(again, hints)!!.url.toString())
    }
}

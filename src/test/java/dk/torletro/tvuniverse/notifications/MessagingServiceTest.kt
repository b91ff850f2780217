/*
 * Feeds RemoteMessage data to a MessagingService created by Robolectric, then checks the posted
 * notifications and the stored push-token preferences. Every service() call points DataManagerNG
 * at the signed-in backend and starts Koin with user 1001, the session's Retrofit and the
 * preferences. Koin must therefore be stopped before a second service() call in the same test. The
 * service's work finishes asynchronously, so the tests poll for notifications or preferences; the
 * test for a discarded message only idles the main looper.
 */
package dk.torletro.tvuniverse.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import datamanager.managers.DataManagerNG
import dk.soltanex.player.PlayerActivity
import dk.soltanex.pref.SecurePreferencesFactory
import dk.soltanex.search.ui.SignedInUser
import dk.torletro.settings.SignedInBackend
import dk.torletro.tvuniverse.download.OfflineDownloadsActivityTest
import dk.torletro.app.waitForScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * Push notifications: a data message for a movie posts its notification, whose tap opens the
 * player; a new push token is registered with the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineDownloadsActivityTest.LegacyApp::class)
class MessagingServiceTest {
    /**
     * Created with each test instance and closed in tearDown after Koin has stopped.
     */
    private val backend = SignedInBackend("anna", "anna1234")
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The shadow records every notification posted, so the tests can read them back.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * The preferences file named by SecurePreferencesFactory.FILENAME is registered in Koin, so
     * the test reads the same file the service writes.
     */
    private val prefs = context.getSharedPreferences(SecurePreferencesFactory.FILENAME, 0)

    private fun service(): MessagingService {
        DataManagerNG.baseUrl = backend.server.baseUrl()
        // Koin's startKoin fails when a global context already exists, so every call to service()
        // must follow a stopKoin.
        startKoin { modules(SignedInUser.module(1001), module { single<Retrofit> { backend.retrofit }; single { prefs } }) }
        return Robolectric.buildService(MessagingService::class.java).create().get()
    }

    private fun waitFor(done: () -> Boolean) = waitForScreen(null, "the push message's work", 20, 10_000, done)

    /**
     * The message carries a user id and a link; by default the link points to a movie.
     */
    private fun deliver(userId: String, link: String = "https://play.tvservice.example/medie/film/5001") {
        service().onMessageReceived(RemoteMessage.Builder("push@example").addData("userid", userId)
            .addData("link", link).build())
    }

    @Test
    fun movieMessageShowsItsNotificationAndOpensThePlayer() {
        deliver("1001")
        waitFor { notifications.allNotifications.isNotEmpty() }

        val notification = notifications.getNotification(1)
        assertEquals("Nordlys", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(2, notification.actions.size) // watch now, add to favourites
        // Robolectric's savedIntent gives back the intent wrapped in the notification's content
        // PendingIntent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        // resolveActivity picks the activity that the manifest declares for this VIEW intent.
        val screen = context.packageManager.resolveActivity(tap, 0)!!.activityInfo.name
        assertEquals(PlayerActivity::class.java.name, screen)
        // The player opens the message's movie from the link.
        val arguments = Robolectric.buildActivity(PlayerActivity::class.java, tap).get().parseIntentArguments(tap)!!
            .getParcelable<dk.soltanex.player.PlayerFragment.PlayerArguments>(dk.soltanex.player.PlayerFragment.PlayerArguments::class.java.name)!!
        assertEquals("5001", arguments.playerControlsType.mediaAsset.assetId)
        assertTrue(arguments.playerControlsType.mediaAsset is dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset.Movie)
    }

    @Test
    fun programSeriesAndChannelMessagesShowTheirTitles() {
        deliver("1001", "https://play.tvservice.example/medie/programserie/nyhederne-101")
        waitFor { notifications.allNotifications.isNotEmpty() }
        assertEquals("Nyhederne", notifications.allNotifications[0].extras.getString(NotificationCompat.EXTRA_TITLE))
        // Stopped here because the next deliver calls service(), which starts Koin again.
        stopKoin()
        deliver("1001", "https://play.tvservice.example/medie/kanal/channel-2")
        // The wait checks for any notification with this title, because the first notification
        // stays posted.
        waitFor { notifications.allNotifications.any { it.extras.getString(NotificationCompat.EXTRA_TITLE) == "TV Syd" } }
    }

    @Test
    fun messageForAnotherUserIsDiscarded() {
        // User 1002 is not the signed-in user 1001, so once the main looper has run nothing has
        // been posted.
        deliver("1002")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun refreshedTokenOfARegisteredDeviceIsRegisteredAgain() {
        // The device is marked as registered beforehand; after the new token arrives, the flag
        // must still be true and the token must be stored.
        prefs.edit().putBoolean(MessagingInstanceIdService.PREFS_FCM_TOKEN_REGISTERED, true).apply()
        service().onNewToken("token-2")
        // The token is written asynchronously, so the test waits for it before the asserts.
        waitFor { prefs.getString(MessagingInstanceIdService.PREFS_FCM_TOKEN, null) != null }
        assertEquals("token-2", prefs.getString(MessagingInstanceIdService.PREFS_FCM_TOKEN, null))
        assertTrue(prefs.getBoolean(MessagingInstanceIdService.PREFS_FCM_TOKEN_REGISTERED, false))
    }
}

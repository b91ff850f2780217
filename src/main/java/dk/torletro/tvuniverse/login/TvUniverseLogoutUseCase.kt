package dk.torletro.tvuniverse.login

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import dk.torletro.auth.logout.LogoutUseCase
import dk.torletro.tracking.mixpanel.events.LogOutEvent

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import unnamed.AnalyticsStore
import unnamed.ChannelCache
import unnamed.DeviceRegistration
import unnamed.EpgCache
import unnamed.EventTracker
import unnamed.History
import unnamed.ImageCache
import unnamed.IntentFactory
import unnamed.Logger
import unnamed.TokenStore
import unnamed.UserAccount

/**
 * Handles the logout procedure.
 */
class TvUniverseLogoutUseCase(
    private val context: Context,
    private val userAccount: UserAccount,
    private val channelCache: ChannelCache,
    private val history: History,
    private val epgCache: EpgCache,
    private val imageCache: ImageCache,
    private val tokenStore: TokenStore,
    private val deviceRegistration: DeviceRegistration,
    private val eventTracker: EventTracker,
    private val intentFactory: IntentFactory,
    private val preferences: SharedPreferences,
    private val analyticsStore: AnalyticsStore,
) : LogoutUseCase {

    private val logoutMutex = Mutex()

    /**
     * The mutex makes concurrent logouts, such as an automatic and a manual one, run one after
     * another rather than clearing state at the same time.
     */
    override suspend fun execute(automatic: Boolean): Result<Unit> = logoutMutex.withLock {
        runCatching {
            // Built before anything is cleared, while the account uuid is still available.
            val event = LogOutEvent(
                userID = userAccount.uuid,
                trigger = if (automatic) LogOutEvent.LogoutTrigger.Automatic else LogOutEvent.LogoutTrigger.Manual,
                authProvider = LogOutEvent.AuthProvider.Ping
            )
            if (automatic) {
                // Report automatic logouts with the event's properties keyed by their resource strings
                val properties = event.properties(context).mapKeys { context.getString(it.key) }
                Logger.e(LogoutUseCase.LogoutRecordException(properties.toString()))
            }
            eventTracker.track(event)
            deviceRegistration.unRegister()
            // Fire-and-forget: these cache clears may still be running when the splash screen
            // opens.
            channelCache.clearAsync().subscribe()
            epgCache.clearAsync().subscribe()
            imageCache.storage.clearAsync().subscribe()
            analyticsStore.clear()
            // commit = true writes synchronously, so preferences are gone before the splash screen
            // starts.
            preferences.edit(commit = true) {
                clear()
            }
            tokenStore.clear()
            history.clear()

            // Starting the splash screen is the last step, after all local state has been cleared.
            val intent = intentFactory.splash(IntentFactory.Request(context))
            context.startActivity(intent)
        }.onFailure {
            // Failures are logged and returned as a failed Result, and any steps after the failing
            // one are skipped.
            Logger.e(Exception("LogoutUseCase failure! $it", it))
        }
    }
}

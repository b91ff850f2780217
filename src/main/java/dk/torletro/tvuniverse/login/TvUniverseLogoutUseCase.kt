/*
 * Logs the user out by recording and tracking a logout event, unregistering the device and wiping
 * caches, analytics, preferences, the token and search history. It then restarts at
 * StartupActivity in a new task. The mutex serialises calls so two logouts cannot interleave.
 * runCatching turns any thrown step into a failed Result that is logged and returned, not
 * rethrown, and the steps after the failing one are skipped.
 */
package dk.torletro.tvuniverse.login

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.core.content.edit

import coil.ImageLoader

import dk.soltanex.epg.persistence.EpgDatabase
import dk.soltanex.search.data.torletro.cache.SearchHistoryRoomDatabase
import dk.torletro.auth.logout.LogoutUseCase
import dk.torletro.auth.token.TokenHolder
import dk.torletro.tracking.mixpanel.events.LogOutEvent
import dk.torletro.tvuniverse.StartupActivity

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

import unnamed.DeviceRegistration
import unnamed.EventListener
import unnamed.EventLogger
import unnamed.LoginManager
import unnamed.TokenManager

/**
 * Handles the logout procedure.
 */
class TvUniverseLogoutUseCase internal constructor(
    private val context: Context,
    private val userAccount: LoginManager,
    private val channelCache: EpgDatabase,
    private val history: SearchHistoryRoomDatabase,
    private val epgCache: EpgDatabase,
    private val imageCache: ImageLoader,
    private val tokenStore: TokenManager,
    private val deviceRegistration: DeviceRegistration,
    private val eventTracker: EventListener,
    private val preferences: SharedPreferences,
    private val analyticsStore: EventLogger,
) : LogoutUseCase {

    private val logoutMutex = Mutex()

    override suspend fun execute(automatic: Boolean): Result<Unit> = logoutMutex.withLock {
        runCatching {
            val event = LogOutEvent(
                daysSinceTokenRefresh = userAccount.getDaysSinceLogin(),
                automaticLogout = if (automatic) LogOutEvent.LogoutTrigger.Automatic else LogOutEvent.LogoutTrigger.Manual,
                authType = LogOutEvent.AuthProvider.Ping
            )
            if (automatic) {
                // Report automatic logouts with the event's properties keyed by their resource strings
                val properties = event.properties(context).mapKeys { context.getString(it.key) }
                // The exception is only logged, not thrown, so the logout carries on.
                Timber.e(LogoutUseCase.LogoutRecordException(properties.toString()))
            }
            eventTracker.track(event)
            deviceRegistration.unRegister()
            // These three wipes run on the io scheduler and are not awaited, so execute can return
            // before they finish, and their errors never reach runCatching.
            Completable.fromAction(channelCache::clearAllTables).subscribeOn(Schedulers.io()).subscribe()
            Completable.fromAction(epgCache::clearAllTables).subscribeOn(Schedulers.io()).subscribe()
            Completable.fromAction { imageCache.memoryCache?.clear(); imageCache.diskCache?.clear() }.subscribeOn(Schedulers.io()).subscribe()
            analyticsStore.clear()
            // commit = true writes synchronously, so the cleared preferences are on disk before
            // the restart.
            preferences.edit(commit = true) {
                clear()
            }
            tokenStore.updateToken(TokenHolder.Empty, "LogoutUseCase")
            // Unlike the other wipes, search history is cleared on the calling thread, so a
            // failure here fails the Result and skips the restart.
            history.clearAllTables()

            // NEW_TASK allows the start from a non-activity Context, and CLEAR_TASK removes the
            // existing activities so back cannot return to signed-in screens.
            val intent = Intent(context, StartupActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }.onFailure {
            // The logged failure is still returned inside the Result for the caller to handle.
            Timber.e(Exception("LogoutUseCase failure! $it", it))
        }
    }
}

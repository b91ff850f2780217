/*
 * Fetches the privileges hash and hands it to ConfigChangeHandler, which weighs it against the
 * hash that ConfigurationHashStore keeps and emits a change report. UserInfoHandler is the step
 * after a changed hash: it stores the new hash and reports both the hash and the user info as
 * changed. The store and the repository are public fields so that these handlers can reach them
 * through the client.
 */
package unnamed

import android.content.SharedPreferences
import dk.torletro.config.change.ConfigChangeHandler
import dk.torletro.config.change.ConfigurationChangeService
import io.reactivex.Single

/**
 * Asks the backend for the user's privileges hash (`rest/users/getprivileges`) and tells, through
 * ConfigChangeHandler, whether the user's configuration changed since the stored hash.
 */
class ConfigurationChangeRemoteClient(
    private val service: ConfigurationChangeService,
    @JvmField val hashStore: ConfigurationHashStore,
    @JvmField val userInfoRepository: UserInfoRepository,
) {
    /**
     * A response without a body fails the Single with its HTTP code, for example "No configuration
     * hash (HTTP 204)"; the handler's result is cast to the report type.
     */
    @Suppress("UNCHECKED_CAST")
    fun checkConfigurationChange(): Single<ConfigurationChangeResult> =
        service.getPrivileges().flatMap { response ->
            val hash = response.body() ?: throw IllegalStateException("No configuration hash (HTTP ${response.code()})")
            ConfigChangeHandler(this).invoke(hash) as Single<ConfigurationChangeResult>
        }
}

/** The configuration hash that the backend gave last, kept in the app's preferences. */
class ConfigurationHashStore(private val preferences: SharedPreferences) {
    /**
     * Null until a hash has been stored once.
     */
    fun getStoredHash(): String? = preferences.getString(KEY, null)

    /**
     * apply writes to disk in the background, but the new value can be read at once.
     */
    fun storeHash(hash: String) = preferences.edit().putString(KEY, hash).apply()

    private companion object {
        const val KEY = "configuration_hash"
    }
}

/** What a configuration check found: a changed hash (the user info was fetched again) or a refresh the backend asks for. */
data class ConfigurationChangeResult(
    val hashChanged: Boolean = false,
    val forceRefresh: Boolean = false,
    val userInfoChanged: Boolean = false,
)

/** After a changed hash the user info is fetched again; then the new hash is stored and the change reported. */
class UserInfoHandler(
    private val kind: Int,
    private val client: ConfigurationChangeRemoteClient,
    private val hash: String,
) : (Any?) -> Single<ConfigurationChangeResult> {
    /**
     * The new hash is stored before the report is emitted; forceRefresh stays false in this
     * report.
     */
    override fun invoke(userInfo: Any?): Single<ConfigurationChangeResult> {
        client.hashStore.storeHash(hash)
        return Single.just(ConfigurationChangeResult(hashChanged = true, userInfoChanged = true))
    }
}

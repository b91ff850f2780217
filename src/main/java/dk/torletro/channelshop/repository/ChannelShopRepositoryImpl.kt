/*
 * Decides whether channel-shop actions use the web flow, and whether any fetched lid allows a
 * subscription downgrade. shouldShowWebFlow reads a JSON feature config and picks the flags for
 * the current device type. lidsFlow maps each refresh signal through getLids, which serves a
 * cached fetch for up to an hour unless markStale forces a refetch. getLids and markStale share
 * the stale flag, the expiry mark and the cached result.
 */
package dk.torletro.channelshop.repository

import com.google.gson.Gson
import dk.ralteza.settings.features.SmartTvFeatureConfig
import dk.torletro.channelshop.data.model.Lid
import dk.torletro.channelshop.data.model.WebChannelShopFlowData
import kotlin.time.Duration.Companion.hours
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import unnamed.ChannelShopRepository
import unnamed.CustomerProvider
import unnamed.FeatureConfigReader
import unnamed.ConnectivityChecker
import timber.log.Timber
import unnamed.RemoteDataSource
import unnamed.SettingsState

class ChannelShopRepositoryImpl(
    private val networkMonitor: ConnectivityChecker,
    private val remoteDataSource: RemoteDataSource,
    private val dealerCode: String,
    private val customerProvider: CustomerProvider,
    private val featureFlags: FeatureConfigReader,
    private val gson: Gson,
) : ChannelShopRepository {

    private val cacheDuration = 1.hours
    private var cacheExpiry: TimeSource.Monotonic.ValueTimeMark
    private var lastUpdateTime = TimeSource.Monotonic.markNow()

    private var stale = true
    private var cachedResult: Result<List<Lid>>? = null

    /**
     * The replay of 1 and one pre-emitted Unit make each new collector of lidsFlow run one lookup
     * at once; this is the only emission in the class.
     */
    private val refreshSignal =
        MutableSharedFlow<Unit>(replay = 1).also { it.tryEmit(Unit) }

    override val lidsFlow: Flow<Boolean>

    init {
        cacheExpiry = lastUpdateTime.plus(cacheDuration)

        lidsFlow = refreshSignal.map {
            determineShowChangeSubscription()
        }
    }

    private suspend fun determineShowChangeSubscription(): Boolean {
        val lids = getLids()?.getOrNull()
        // A null or failed result, or no lid whose flag is exactly true, yields false.
        return lids?.any { it.canDowngradeSubscription == true } ?: false
    }

    override fun currentSettings() = customerProvider.currentSettings()

    /**
     * Forces the next online getLids to fetch and restarts the hour; for example, markStale at 10
     * minutes sets the expiry to 1 hour 10 minutes.
     */
    override fun markStale() {
        stale = true
        lastUpdateTime = TimeSource.Monotonic.markNow()
        cacheExpiry = lastUpdateTime.plus(cacheDuration)
    }

    override fun shouldShowWebFlow(changeSubscription: Boolean): Boolean {
        val featureConfig = featureFlags.read(SmartTvFeatureConfig.WebChannelShopFlow)
        val webChannelShopFlow = WebChannelShopFlowData.fromJson(gson, featureConfig)

        val webFlowType = when (customerProvider.currentSettings()) {
            // without a device type the web flow stays enabled
            is SettingsState.NoDevice -> return true
            is SettingsState.Device.Streamer -> webChannelShopFlow.webChannelShopForStreamer
            is SettingsState.Device.AudioBox -> webChannelShopFlow.webChannelShopForAudioBox
            is SettingsState.Device.FireTv -> webChannelShopFlow.webChannelShopForFireTv
            is SettingsState.Device.AndroidTv -> webChannelShopFlow.webChannelShopForAndroidTv
        }

        // When changeSubscription is true the change_subscription flag is returned, otherwise the
        // point_shop flag.
        return if (changeSubscription) webFlowType.webChangeSubscription else webFlowType.webPointShop
    }

    private suspend fun getLids(): Result<List<Lid>>? {
        try {
            val shouldUseCache = !stale && !cacheExpiry.hasPassedNow()
            // Offline, the last result is returned even if it is stale or expired; before the
            // first successful fetch it is null.
            if (!networkMonitor.isOnline() || shouldUseCache) {
                return cachedResult
            }
            val response = remoteDataSource.fetchLids(dealerCode)
            // The expiry moves only after it has passed, so a fetch soon after markStale keeps the
            // expiry that markStale set.
            if (cacheExpiry.hasPassedNow()) {
                lastUpdateTime = TimeSource.Monotonic.markNow()
                cacheExpiry = lastUpdateTime.plus(cacheDuration)
            }
            stale = false
            val fetchedLids = response
            cachedResult = fetchedLids
            return fetchedLids
        } catch (e: Exception) {
            Timber.d(Exception("Failed to fetch product summary - $e"))
            // A failed fetch leaves stale unchanged, so the next online call tries again, and
            // callers get the previous result or null.
            return cachedResult
        }
    }
}

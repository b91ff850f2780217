/*
 * Holds a synopsis model in LiveData and derives the text, image and status streams that the
 * AssetMetadata getters hand out. Loads go through fetchContent, which looks up an asset with a
 * cache strategy, builds a SynopsisUiModel off the main thread and publishes it on the main
 * thread. dispose starts a coroutine poller that swaps in fresh channel data once the current live
 * program has ended, and refresh cancels that poller. Rx subscriptions are gathered in one
 * CompositeDisposable and the poller runs in a Main-dispatcher scope; resetState tears both down.
 */
package dk.soltanex.synopsis.ui

import android.content.res.Resources
import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import dk.soltanex.synopsis.ui.list.SynopsisItem
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber
import unnamed.AssetLoaderFactory
import unnamed.AssetMetadata
import unnamed.AssetRepository
import unnamed.MediaAsset
import unnamed.SynopsisAssetProvider
import unnamed.UserInfoRepository
import unnamed.ChannelTvUiModel
import unnamed.mainThread
import kotlin.properties.Delegates

class PlayerContentComponent(
    private val assetLoaderFactory: AssetLoaderFactory,
    private val assetRepository: SynopsisAssetProvider<MediaAsset>,
    private val assetService: AssetRepository,
    private val userInfoProvider: UserInfoRepository,
    private val resources: Resources
): AssetMetadata {
    /**
     * Owns every Rx subscription this class starts, so resetState can cancel in-flight loads and
     * channel reloads together.
     */
    private val disposables = CompositeDisposable()

    // Setting a new job cancels the previous one
    private var job: Job by Delegates.observable(Job()) { _, old, _ -> old.cancel() }
    /**
     * Main dispatcher, so the poller's collector runs on the main thread while flowOn moves its
     * upstream to IO.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val modelState = MutableLiveData<SynopsisUiModel>()

    /**
     * A missing model or primary data yields an empty string instead of null.
     */
    private val assetId: LiveData<*> = modelState.map { it?.primaryData?.assetId ?: "" }
    private val title: LiveData<*> = modelState.map { it?.primaryData?.title }
    private val description: LiveData<*> = modelState.map { it?.synopsisItems?.filterIsInstance<SynopsisItem.Description>()?.firstOrNull()?.description }
    init {
        modelState.map { it?.progress }
    }
    /**
     * Wraps progress in parentheses, e.g. 42 gives "(42)"; a missing value is rendered by the
     * string template as "(null)".
     */
    private val progress: LiveData<*> = modelState.map {
        "(${it?.progress})"
    }
    /**
     * Prefers the channel logo and falls back to the backdrop cover.
     */
    private val image: LiveData<*> = modelState.map {
        it?.primaryData?.channelLogo ?: it?.backdropModel?.cover
    }
    private val startTime: LiveData<*> = modelState.map {
        "${it?.primaryData?.duration?.start}"
    }
    /**
     * Finds the channel page entry whose channelId matches the primary data's, giving its title,
     * or null when none matches.
     */
    private val channels: LiveData<*> = modelState.map { m -> m?.channelsPageUiModel?.items?.filterIsInstance<ChannelTvUiModel>()?.firstOrNull { it.channelId == m.primaryData.channelId }?.channelTitle }
    /**
     * For example, a duration of 3600 becomes "3600 sec".
     */
    private val duration: LiveData<*> = modelState.map { "${it?.primaryData?.duration?.duration} sec" }
    /**
     * True only when progress is exactly -1; a missing model gives false.
     */
    private val liveStatus: LiveData<*> = modelState.map {
        it?.progress == -1
    }
    /**
     * Returned by reference, so callers of getSelectedChannelIds see and can change this very set.
     */
    private val selectedChannelIds = HashSet<Int>()

    override fun getImage(): LiveData<*> {
        return image
    }

    override fun getSelectedChannelIds(): HashSet<Int> {
        return selectedChannelIds
    }

    /**
     * Adds the ids of allowed channels that are not streamable; ids already present stay,
     * duplicates are absorbed by the set, and missing user info leaves it unchanged.
     */
    override fun clearSelection() {
        userInfoProvider.getUserInfo()
            ?.allowedChannels
            ?.filter { !it.isStreamable }
            ?.forEach { selectedChannelIds.add(it.id) }
    }

    override fun resetState() {
        // Afterwards the CompositeDisposable disposes anything later added and the cancelled scope
        // starts no new coroutines, so later loads are cut off as soon as they are registered.
        disposables.dispose()
        scope.cancel()
    }

    override fun addListener(mediaAsset: MediaAsset) {
        // Cached fetch; removeListener does the same with REFRESH.
        fetchContent(mediaAsset, ContentCacheStrategy.CACHE)
    }

    override fun refresh() {
        // Stops the poller started by dispose; a later dispose call starts a fresh one.
        if (job.isActive) {
            job.cancel()
        }
    }

    override fun getSubtitle(): LiveData<*> {
        return liveStatus
    }

    override fun getRating(): LiveData<*> {
        return progress
    }

    override fun getGenre(): LiveData<*> {
        return startTime
    }

    override fun getAssetId(): LiveData<*> {
        return assetId
    }

    override fun getChannels(): LiveData<*> {
        return channels
    }

    override fun getDuration(): LiveData<*> {
        return duration
    }

    override fun getTitle(): LiveData<*> {
        return title
    }

    override fun removeListener(mediaAsset: MediaAsset) {
        fetchContent(mediaAsset, ContentCacheStrategy.REFRESH)
    }

    override fun getPoster(): LiveData<*> {
        return description
    }

    override fun dispose() {
        // Every four seconds, reload the live program of the first channel whose current program has ended
        val dataSource = (0..Int.MAX_VALUE).asFlow()
            .onEach {
                // The delay comes first, so the first check happens four seconds after start.
                delay(TimeUnit.SECONDS.toMillis(4L))
            }
            .onEach {
                // A live program without an end time counts as Long.MAX_VALUE and so never
                // expires; e.g. an end of 10:00:00 is exceeded by the first check after it.
                val channel = modelState.value
                    ?.primaryData
                    ?.takeIf { it.isLive && System.currentTimeMillis() > (it.duration?.end?.time ?: Long.MAX_VALUE) }
                    ?: return@onEach
                // The reload result is applied to the model captured here, not to whatever
                // modelState holds when the asset arrives.
                modelState.value?.let { model ->
                    val channelId = channel.channelId
                    // getOrThrow and the cast turn a failed lookup or a non-Asset value into an
                    // error that reaches onError.
                    val single = rxSingle {
                        assetService.getAsset(channelId.toString(), AssetType.LIVE_PROGRAM_ASSET)
                            .getOrThrow() as Asset
                    }
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(mainThread)

                    val onAsset = Consumer<Asset> { asset ->
                        modelState.value = model.withUpdatedChannel(channelId, asset)
                    }
                    val onError = Consumer<Throwable>(Timber::e)
                    val observer = LambdaObserver<Asset>(onAsset, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                    single.subscribe(observer)
                    // Registered so resetState also disposes reloads still in flight.
                    disposables.add(observer)
                }
            }
            .flowOn(Dispatchers.IO)
        // Assigning cancels any earlier poller through the observable delegate, so repeated calls
        // keep a single loop; the empty collect only drives the flow.
        job = scope.launch {
            dataSource.collect()
        }
    }

    /**
     * Each asset the repository emits gets its own synopsis load through a loader created for this
     * mediaAsset, and each result replaces the model.
     */
    private fun fetchContent(mediaAsset: MediaAsset, strategy: ContentCacheStrategy) {
        val source = assetRepository.getAsset(mediaAsset, strategy).flatMap { asset: Asset ->
            rxSingle { assetLoaderFactory.invoke(mediaAsset).loadSynopsis(asset) }.toObservable()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(mainThread)
        val onModel = Consumer<SynopsisUiModel> { model ->
            modelState.value = model
        }
        // Errors are only logged; modelState keeps its previous model.
        val onError = Consumer<Throwable> { throwable -> Timber.e(throwable) }
        val observer = LambdaObserver<SynopsisUiModel>(onModel, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        source.subscribe(observer)
        disposables.add(observer)
    }
}

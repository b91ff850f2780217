package dk.soltanex.synopsis.ui

import android.content.res.Resources
import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.LambdaObserver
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
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber
import unnamed.AssetLoaderFactory
import unnamed.AssetMetadata
import unnamed.AssetRepository
import unnamed.ClassResolver
import unnamed.MediaAsset
import unnamed.SynopsisAssetProvider
import unnamed.UserInfoRepository
import unnamed.cd6
import unnamed.ef2
import unnamed.oa4
import unnamed.po0
import unnamed.rr3
import unnamed.s21
import unnamed.wf
import unnamed.yd5
import unnamed.yz3

class PlayerContentComponent(
    private val assetLoaderFactory: AssetLoaderFactory,
    private val assetRepository: SynopsisAssetProvider<MediaAsset>,
    private val assetService: AssetRepository,
    private val userInfoProvider: UserInfoRepository,
    private val resources: Resources
): AssetMetadata {
    private val disposables = po0()

    // Setting a new job cancels the previous one
    private var job: Job by ClassResolver<Job>().also {
        it.items = Job()
    }
    private val scope = CoroutineScope(s21.g())

    private val modelState: yz3<SynopsisUiModel> = yz3()

    /**
     * Falls back to an empty id when no model or asset is loaded yet.
     */
    private val assetId: rr3 = cd6.a(modelState) { it?.asset?.businessId ?: "" }
    private val title: rr3 = cd6.a(modelState) { it?.details?.title }
    private val description: rr3 = cd6.a(modelState) { it?.description }
    init {
        cd6.a(modelState) { it?.progress }
    }
    private val progress: rr3 = cd6.a(modelState) {
        "(${it?.progress})"
    }
    private val image: rr3 = cd6.a(modelState) {
        it?.details?.images?.firstOrNull()
    }
    private val startTime: rr3 = cd6.a(modelState) {
        "${it?.asset?.getParsedStartDateTimeInEpgUtc()}"
    }
    private val channels: rr3 = cd6.a(modelState) { it?.asset?.channelName }
    private val duration: rr3 = cd6.a(modelState) { "${it?.asset?.endInSeconds} sec" }
    /**
     * A progress of -1 is treated as live.
     */
    private val liveStatus: rr3 = cd6.a(modelState) {
        it?.progress == -1
    }
    private val selectedChannelIds = HashSet<Int>()

    override fun getImage(): rr3 {
        return image
    }

    override fun getSelectedChannelIds(): HashSet<Int> {
        return selectedChannelIds
    }

    /**
     * Adds the ids of non-streamable allowed channels; existing entries are kept, and nothing
     * happens when user info is null.
     */
    override fun clearSelection() {
        userInfoProvider.getUserInfo()
            ?.allowedChannels
            ?.filter { !it.isStreamable }
            ?.forEach { selectedChannelIds.add(it.id) }
    }

    /**
     * Clears the subscriptions and cancels the scope; jobs launched later on this scope will not
     * run.
     */
    override fun resetState() {
        disposables.d()
        scope.cancel()
    }

    override fun addListener(mediaAsset: MediaAsset) {
        fetchContent(mediaAsset, ContentCacheStrategy.CACHE)
    }

    override fun refresh() {
        // Cancelling the job stops the four-second polling loop started by dispose.
        if (job.isActive) {
            job.cancel()
        }
    }

    override fun getSubtitle(): rr3 {
        return liveStatus
    }

    override fun getRating(): rr3 {
        return progress
    }

    override fun getGenre(): rr3 {
        return startTime
    }

    override fun getAssetId(): rr3 {
        return assetId
    }

    override fun getChannels(): rr3 {
        return channels
    }

    override fun getDuration(): rr3 {
        return duration
    }

    override fun getTitle(): rr3 {
        return title
    }

    override fun removeListener(mediaAsset: MediaAsset) {
        fetchContent(mediaAsset, ContentCacheStrategy.REFRESH)
    }

    override fun getPoster(): rr3 {
        return description
    }

    override fun dispose() {
        // Every four seconds, reload the live program of the first channel whose current program has ended
        val dataSource = (0..Int.MAX_VALUE).asFlow()
            .onEach {
                delay(TimeUnit.SECONDS.toMillis(4L))
            }
            .onEach {
                // Skips this tick when no model is loaded or no channel's current time has passed
                // its end time.
                val channel = modelState.d()
                    ?.details
                    ?.channels
                    ?.firstOrNull { it.currentTime.invoke().toLong() > it.endTime }
                    ?: return@onEach
                // The model captured here is the base for the update, so an update landing after a
                // newer model would overwrite it.
                modelState.d()?.let { model ->
                    val channelId = channel.channelId
                    val single = rxSingle {
                        assetService.deleteAsset(channelId.toString(), AssetType.LIVE_PROGRAM_ASSET)
                            .getOrThrow() as Asset
                    }
                        .k()
                        .r(yd5.c)
                        .o(wf.a())

                    val consumer2 = Consumer<Asset> { asset ->
                        modelState.e(model.withUpdatedChannel(channelId, asset))
                    }
                    val consumer3 = Consumer<Throwable>(Timber::e)
                    // The observer is added to disposables so resetState can cancel the in-flight
                    // load.
                    val observer = LambdaObserver<Asset>(consumer2, consumer3, ef2.c)
                    single.d(observer)
                    disposables.b(observer)
                }
            }
            .flowOn(Dispatchers.IO)
        // Assigning the job through the delegate cancels any earlier polling job.
        job = scope.launch {
            dataSource.collect()
        }
    }

    /**
     * CACHE is used from addListener and REFRESH from removeListener; results replace the whole
     * model state and errors are only logged.
     */
    private fun fetchContent(mediaAsset: MediaAsset, strategy: ContentCacheStrategy) {
        val proxyE = oa4(assetRepository.getAsset(mediaAsset, strategy)) { asset: Asset ->
            rxSingle { assetLoaderFactory.invoke(mediaAsset).load(asset) }.f()
        }
            .r(yd5.c)
            .o(wf.a())
        val consumer1 = Consumer<SynopsisUiModel> { model ->
            modelState.e(model)
        }
        val consumer2 = Consumer<Throwable> { throwable -> Timber.e(throwable) }
        val observer = LambdaObserver<SynopsisUiModel>(consumer1, consumer2, ef2.c)
        proxyE.d(observer)
        disposables.b(observer)
    }
}

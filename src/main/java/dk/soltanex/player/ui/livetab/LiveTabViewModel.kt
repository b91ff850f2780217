package dk.soltanex.player.ui.livetab

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.media.info.EitherMediaAsset
import dk.torletro.userInfo.model.AllowedChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.AssetRepository
import unnamed.AssetMetadata
import unnamed.MediaAsset
import unnamed.MetadataField
import unnamed.UserInfoRepository
import java.util.HashSet

/**
 * The live tab's state: the user's allowed channels (from the user info) and the channel chosen,
 * whose name and logo are its title and image, and the programme on it now (its live programme
 * asset) its subtitle and poster: the player's content panel (ContentFragment) shows them.
 */
class LiveTabViewModel(private val userInfoRepository: UserInfoRepository, private val assetRepository: AssetRepository) : AssetMetadata {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var loadJob: Job? = null
    private var programmeJob: Job? = null
    private var liveChannelId: String? = null
    private val selected = LinkedHashSet<Int>()

    override val title = MetadataField<String>()
    override val subtitle = MetadataField<String>()
    override val poster = MetadataField<String>()
    override val image = MetadataField<String>()
    override val duration = MetadataField<Long>()
    override val assetId = MetadataField<String>()
    override val channels = MetadataField<List<AllowedChannel>>()
    override val rating = MetadataField<String>()
    override val genre = MetadataField<String>()

    /** Loads the allowed channels again; the one chosen keeps its place. */
    override fun refresh() {
        loadJob?.cancel()
        loadJob = scope.launch {
            val list = try {
                withContext(Dispatchers.IO) { userInfoRepository.getUserInfo()?.allowedChannels.orEmpty() }
            } catch (e: Exception) {
                AppLogger.e(e, "Could not load the channels")
                return@launch
            }
            channels.value = list
            showSelected()
        }
        liveChannelId?.let(::loadProgramme)
    }

    override fun clearSelection() {
        selected.clear()
        showSelected()
    }

    override fun resetState() {
        clearSelection()
        channels.value = emptyList()
    }

    /** Stops a load still running; the list loaded stays. */
    override fun dispose() {
        loadJob?.cancel()
        programmeJob?.cancel()
    }

    /** Chooses the channel of a live asset. */
    override fun addListener(mediaAsset: MediaAsset) {
        val id = mediaAsset.assetId.toIntOrNull() ?: return
        selected.clear()
        selected.add(id)
        assetId.value = mediaAsset.assetId
        showSelected()
        liveChannelId = (mediaAsset as? EitherMediaAsset.TorletroMediaAsset.LiveTv)?.assetId
        liveChannelId?.let(::loadProgramme)
    }

    /** The programme on the channel now: its title and image. */
    private fun loadProgramme(channelId: String) {
        programmeJob?.cancel()
        programmeJob = scope.launch {
            val programme = withContext(Dispatchers.IO) {
                assetRepository.getAsset(channelId, AssetType.LIVE_PROGRAM_ASSET)
            }.getOrNull() as? Asset.ProgramAsset
            subtitle.value = programme?.title.orEmpty()
            poster.value = programme?.image?.cover.orEmpty()
            // When it ends, the next one on the channel (the first commit's PlayerContentComponent polls for it).
            val end = programme?.duration?.end?.time ?: return@launch
            delay((end - System.currentTimeMillis()).coerceAtLeast(0) + 1000)
            loadProgramme(channelId)
        }
    }

    override fun removeListener(mediaAsset: MediaAsset) {
        mediaAsset.assetId.toIntOrNull()?.let { selected.remove(it) }
        showSelected()
    }

    override fun getSelectedChannelIds(): HashSet<Int> = HashSet(selected)

    private fun showSelected() {
        val channel = channels.value?.firstOrNull { it.id in selected }
        title.value = channel?.name.orEmpty()
        image.value = channel?.logos?.largeSeApp.orEmpty()
    }
}

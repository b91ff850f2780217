package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.LiveStatus
import dk.soltanex.asset.model.data.RecordingStatus
import dk.soltanex.asset.model.data.StreamableContent
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.SynopsisIntent
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import yiuo.mobile.tv.R

/**
 * The details page's view model: loads the asset named by the Load intent, has the first commit's
 * [SynopsisMapper] make its rows (the hero with the action buttons, text, info table, tabs,
 * seasons and episodes, related contents) and its [SynopsisReducer] change them (buttons, season,
 * tab), sets favourites, reminders and recordings and hands play, rent and navigation actions on
 * to the fragment through [actions].
 */
class SynopsisViewModel(
    private val assetRepository: AssetRepository,
    private val setFavorite: SetProgramFavoriteUseCase,
    private val favorites: dk.soltanex.favorite.domain.FavoriteRepository,
    private val resources: android.content.res.Resources,
    private val reminders: ReminderRepository,
    private val setReminder: dk.torletro.synopsis.domain.usecase.SetReminderUseCase,
    private val cancelReminder: dk.torletro.synopsis.domain.usecase.CancelReminderUseCase,
    private val recordings: RecordingRepository,
    private val actionsBuilder: ActionsBuilder,
    private val mapper: SynopsisMapper,
    private val reducer: SynopsisReducer,
) : ViewModel() {

    private val mutableState = MutableStateFlow<SynopsisViewState>(SynopsisViewState.PlaceholderState)

    /** What the page shows: the placeholder, the loaded asset's rows or the error. */
    val state: StateFlow<SynopsisViewState> get() = mutableState

    private var asset: Asset? = null
    private var favorite = false
    private var season: Int? = null

    private val mutableActions = MutableSharedFlow<SynopsisAction>(extraBufferCapacity = 8)
    val actions: SharedFlow<SynopsisAction> get() = mutableActions

    private var lastLoad: SynopsisAction.LoadViewState? = null
    private var reminderSet = false
    private var recording: NpvrProgram? = null

    fun sendEvent(event: ViewEvent) {
        when (event) {
            is SynopsisIntent.Load -> load(event.action)
            is SynopsisIntent.Reload -> reload()
            is UIEvent.BackButtonClicked -> mutableActions.tryEmit(SynopsisAction.NavigateUp)
            is UIEvent.ItemClicked -> onAction(event.action)
            else -> {}
        }
    }

    private fun onAction(action: SynopsisAction) {
        when (action) {
            is SynopsisAction.LoadViewState -> load(action)
            is SynopsisAction.SeasonSelected -> (asset as? Asset.SeriesAsset)?.let { series ->
                season = action.season
                mutableState.value = reducer.selectSeason(mutableState.value, action.season)
                setButtons(series, AssetType.SERIES_ASSET)
            }
            is SynopsisAction.TabSelected -> mutableState.value = reducer.showEpisodeGroup(mutableState.value, action.tabId)
            is SynopsisAction.Favorite -> viewModelScope.launch {
                setFavorite(
                    SetProgramFavoriteUseCase.Params(action.assetId, action.assetName, action.assetType, action.favoriteStatusToSet)
                ).onSuccess {
                    favorite = action.favoriteStatusToSet
                    asset?.let { setButtons(it, action.assetType) }
                }
            }
            is SynopsisAction.SetReminder -> viewModelScope.launch {
                setReminder(dk.torletro.synopsis.domain.usecase.SetReminderUseCase.Params(action.reminder))
                    .onSuccess { mutableActions.emit(SynopsisAction.ReminderCreated); reload() }
                    .onFailure { mutableActions.emit(SynopsisAction.ContextAction.WithText(resources.getString(R.string.SynopsisReminderCreatedFailedTitle))) }
            }
            is SynopsisAction.CancelReminder -> viewModelScope.launch {
                cancelReminder(dk.torletro.synopsis.domain.usecase.CancelReminderUseCase.Params(action.assetId))
                    .onSuccess { reload() }
                    .onFailure { mutableActions.emit(SynopsisAction.ContextAction.WithText(resources.getString(R.string.SynopsisReminderRemovedFailedTitle))) }
            }
            is SynopsisAction.RecordProgram -> npvr(R.string.NpvrRecordProgramStartedFailedTitle) { recordings.record(action.assetId, false) }
            is SynopsisAction.RecordProgramSeries -> npvr(R.string.NpvrRecordSeriesStartedFailedTitle) { recordings.recordSeries(action.seriesChannelId, true) }
            is SynopsisAction.StopSeriesRecording -> npvr(R.string.NpvrStopSeriesRecordingFailedTitle) { recordings.recordSeries(action.seriesChannelId, false) }
            is SynopsisAction.StopRecording -> npvr(R.string.NpvrStopRecordingFailedTitle) { recordings.deleteRecording(recording!!.recordId) }
            is SynopsisAction.DeleteRecording -> npvr(R.string.NpvrDeleteRecordingFailedTitle) { recordings.deleteRecording(action.recordingId) }
            is SynopsisAction.LockRecording -> npvr(if (action.lockStatusToSet) R.string.NpvrLockRecordingFailedTitle else R.string.NpvrUnlockRecordingFailedTitle) {
                recordings.keepRecording(recording!!.recordId, action.lockStatusToSet)
            }
            else -> mutableActions.tryEmit(action)
        }
    }

    /** A recording call; then the page again, or the message that it failed. */
    private fun npvr(failed: Int, call: () -> io.reactivex.Completable) = viewModelScope.launch {
        runCatching { call().await() }
            .onSuccess { reload() }
            .onFailure { mutableActions.emit(SynopsisAction.ContextAction.WithText(resources.getString(failed))) }
    }

    private fun reload() {
        lastLoad?.let { load(it.copy(showLoadingProgress = false)) }
    }

    /** The hero's buttons for the asset as it stands now (the reducer sets them in place). */
    private fun setButtons(asset: Asset, assetType: AssetType) {
        mutableState.value = reducer.setActionButtons(mutableState.value, buttonsFor(asset, assetType, favorite, season))
    }

    private fun load(action: SynopsisAction.LoadViewState) {
        lastLoad = action
        if (action.showLoadingProgress) mutableState.value = SynopsisViewState.PlaceholderState
        viewModelScope.launch {
            assetRepository.getAsset(action.assetId, action.assetType)
                .onSuccess { asset ->
                    favorite = runCatching { favorites.observeFavorite(asset.id).firstOrError().await() }.getOrDefault(false)
                    // As the mapper selects it: the season of the episode watched last, else the first.
                    season = (asset as? Asset.SeriesAsset)?.let { it.latestBookmark?.episode?.seasonNumber ?: 1 }
                    reminderSet = (asset as? Asset.ProgramAsset)?.let { program ->
                        runCatching { reminders.getReminders().await().any { it.programId.toString() == program.id } }.getOrDefault(false)
                    } ?: false
                    recording = (asset as? Asset.ProgramAsset)?.takeIf { it.npvrAllowed == true }?.let { program ->
                        runCatching { recordings.observeRecordings().await().firstOrNull { it.id == program.id } }.getOrNull()
                    }
                    this@SynopsisViewModel.asset = asset
                    val rows = mapper.buildSynopsis(asset, action.assetType, actionsFor(asset, action.assetType, favorite, season), action.synopsisMode)
                    val loaded = SynopsisViewState.LoadedViewState(rows, emptyFlow())
                    // A series shows the selected season's episodes under its season row.
                    mutableState.value = season?.let { reducer.selectSeason(loaded, it) } ?: loaded
                }
                .onFailure { mutableState.value = SynopsisViewState.ErrorState(it.message ?: it.toString(), action.assetId, action.assetType) }
        }
    }

    /**
     * Play (or, for a rental not yet paid for, rent; for a program that can't be streamed, the
     * reason), start over where the program allows it, the favourite toggle and record; the
     * [ActionsBuilder] makes them the bar's buttons.
     */
    private fun buttonsFor(asset: Asset, assetType: AssetType, favorite: Boolean, season: Int? = null): List<ActionButtonDataModel> =
        actionsBuilder.mapActionsWithAsset(actionsFor(asset, assetType, favorite, season), asset)

    private fun actionsFor(asset: Asset, assetType: AssetType, favorite: Boolean, season: Int? = null): List<SynopsisAction> {
        val actions = mutableListOf<SynopsisAction>()
        when (asset) {
            is Asset.MovieAsset ->
                actions += if (!asset.rentalInfo.accessible && asset.rentalInfo.price == 0) {
                    SynopsisAction.NotStreamable(StreamableContent.REQUIRED_SUBSCRIPTION, R.string.SynopsisRequiredSubscriptionTitle, asset.title)
                } else if (!asset.rentalInfo.accessible && asset.rentalInfo.price > 0) {
                    SynopsisAction.Rent(asset.id, asset.rentalInfo.price.toString())
                } else {
                    SynopsisAction.Play(asset.id, asset.title, asset.channelId.toString(), assetType, EpisodeOptions.Movie(asset.bookmark != null))
                }
            is Asset.SeriesAsset -> asset.seasons.firstOrNull { it.seasonNumber == season }?.episodes?.firstOrNull()?.let { episode ->
                actions += SynopsisAction.Play(episode.id, episode.title, null, AssetType.EPISODE_ASSET, EpisodeOptions.Series(asset.latestBookmark != null))
            }
            is Asset.ProgramAsset -> programActions(asset, assetType, actions)
            is Asset.Episode -> actions += SynopsisAction.Play(asset.id, asset.title, asset.channelId.toString(), assetType, EpisodeOptions.Series(asset.bookmark != null))
            else -> actions += SynopsisAction.Play(asset.id, asset.title, asset.channelId.toString(), assetType, EpisodeOptions.Movie(false))
        }
        val updateButtons = SynopsisIntent.UpdateActionButtons(SynopsisAction.ButtonAction.SynopsisButtons(asset, assetType))
        val favoriteId = (asset as? Asset.ProgramAsset)?.seriesChannelId ?: asset.id
        actions += SynopsisAction.Favorite(favoriteId, asset.title, assetType, updateButtons, !favorite)
        if (asset is Asset.ProgramAsset && asset.npvrAllowed == true) recordingActions(asset, assetType, actions)
        return actions
    }

    /**
     * As the program's recording stands: record it (unless it or its series is) and record its
     * series or stop that; a recording in progress or scheduled stops, a finished one is deleted,
     * one that has started is kept, and a kept one is only let go.
     */
    private fun recordingActions(asset: Asset.ProgramAsset, assetType: AssetType, actions: MutableList<SynopsisAction>) {
        val load = SynopsisIntent.Load(SynopsisAction.LoadViewState(asset.id, assetType))
        val updateButtons = SynopsisIntent.UpdateActionButtons(SynopsisAction.ButtonAction.SynopsisButtons(asset, assetType))
        val recording = recording
        // As SynopsisUseCase: a new recording only for a live or upcoming program.
        if (asset.liveStatus != LiveStatus.PAST && asset.liveStatus != LiveStatus.UNKNOWN &&
            asset.programRecordingEnabled != true && asset.seriesRecordingEnabled != true &&
            asset.recordingStatus != RecordingStatus.RECORDED && asset.recordingStatus != RecordingStatus.SCHEDULED
        ) {
            actions += SynopsisAction.RecordProgram(asset.id, asset.title, load)
        }
        asset.seriesId?.takeIf { asset.isSeries || recording != null }?.let { series ->
            actions += if (asset.seriesRecordingEnabled == true) SynopsisAction.StopSeriesRecording(series, asset.title, load)
            else SynopsisAction.RecordProgramSeries(series, asset.seriesName ?: asset.title, load)
        }
        if (recording == null) return
        if (recording.toKeep) {
            actions += SynopsisAction.LockRecording(asset.id, asset.title, false, updateButtons)
            return
        }
        val status = RecordingStatus.fromValue(recording.status)
        if (status == RecordingStatus.RECORDING || status == RecordingStatus.SCHEDULED) actions += SynopsisAction.StopRecording(asset.id, asset.title, load)
        if (status == RecordingStatus.RECORDED || status == RecordingStatus.GENERATED) {
            actions += SynopsisAction.DeleteRecording(asset.id, asset.title, recording.recordId, updateButtons)
        }
        if (status != RecordingStatus.SCHEDULED) actions += SynopsisAction.LockRecording(asset.id, asset.title, true, updateButtons)
    }

    /**
     * As the program's time says: a past one plays (or tells why it can't), a live one plays on its
     * channel and may start over, an upcoming one takes or drops a reminder.
     */
    private fun programActions(asset: Asset.ProgramAsset, assetType: AssetType, actions: MutableList<SynopsisAction>) {
        val updateButtons = SynopsisIntent.UpdateActionButtons(SynopsisAction.ButtonAction.SynopsisButtons(asset, assetType))
        when (asset.liveStatus) {
            LiveStatus.PAST, LiveStatus.UNKNOWN -> actions += when (asset.streamableContent) {
                StreamableContent.STREAMABLE, StreamableContent.UNKNOWN ->
                    SynopsisAction.Play(asset.id, asset.title, asset.channelId.toString(), assetType, EpisodeOptions.Program(asset.bookmark != null))
                else -> SynopsisAction.NotStreamable(asset.streamableContent, R.string.SynopsisNotStreamableTitle, asset.title)
            }
            LiveStatus.LIVE -> {
                actions += SynopsisAction.Play(asset.id, asset.title, asset.channelId.toString(), AssetType.LIVE_PROGRAM_ASSET, EpisodeOptions.LiveProgram(false))
                if (asset.canStartOver) {
                    actions += SynopsisAction.StartOver(asset.id, asset.title, asset.channelId.toString(), AssetType.LIVE_PROGRAM_ASSET)
                }
            }
            LiveStatus.UPCOMING -> actions +=
                if (reminderSet) SynopsisAction.CancelReminder(asset.id, updateButtons)
                else SynopsisAction.SetReminder(
                    Reminder(asset.id.toInt(), asset.channelId, asset.channelName, asset.title, asset.duration.start, asset.duration.start.time, urlId = asset.link, coverUrl = asset.image.cover, channelLogo = asset.channelLogoUrl),
                    updateButtons
                )
        }
    }
}

/*
 * Builds the ordered list of synopsis-screen actions for one asset: play, rent, start over,
 * favorite, trailer, reminder and nPVR recording controls, plus availability messages. execute
 * runs actionsOf inside runCatching, so any exception becomes a failed Result instead of
 * propagating, including those from blocking repository calls or from parsing ids. actionsOf
 * branches on the asset's subtype. Each branch reads progress, favorite, reminder, recording and
 * user state synchronously and appends actions in a fixed sequence. Many actions are given a
 * SynopsisIntent built from the same asset: an UpdateActionButtons wrapping SynopsisButtons, or,
 * for recording actions, a Load wrapping LoadViewState. Any other asset subtype produces an empty
 * list.
 */
package dk.torletro.synopsis.domain.usecase

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.Asset.MovieAsset
import dk.soltanex.asset.model.data.Asset.ProgramAsset
import dk.soltanex.asset.model.data.Asset.SeriesAsset
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.LiveStatus
import dk.soltanex.asset.model.data.RecordingStatus
import dk.soltanex.asset.model.data.StreamableContent
import dk.soltanex.favorite.domain.FavoriteRepository
import dk.soltanex.progress.ProgressCache
import dk.torletro.redux.usecase.UseCase
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.SynopsisAction.RecordProgram
import dk.torletro.synopsis.SynopsisAction.RecordProgramSeries
import dk.torletro.synopsis.SynopsisAction.StopSeriesRecording
import dk.torletro.synopsis.SynopsisIntent
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.AvailabilityMessages
import unnamed.ContentProgress
import unnamed.EpisodeOptions.Series
import unnamed.EpisodeOptions.LiveProgram
import unnamed.EpisodeOptions.Movie
import unnamed.EpisodeOptions.Program
import unnamed.RecordingRepository
import unnamed.Reminder
import unnamed.ProgramRules
import unnamed.ReminderRepository
import unnamed.SeriesRecording
import unnamed.ServerClock
import unnamed.UserInfoRepository
import unnamed.WatchProgressRepository
import yiuo.mobile.tv.R

/**
 * Holds no mutable state of its own, so every call rebuilds the action list from the repositories.
 * The dispatcher is only handed to the UseCase base class.
 */
class SynopsisUseCase constructor(
    context: CoroutineDispatcher,
    private val progressRepository: ProgressCache,
    private val favoriteRepository: FavoriteRepository,
    private val npvrRepository: RecordingRepository,
    private val reminderRepository: ReminderRepository,
    private val progressCalculator: WatchProgressRepository,
    private val userInfoRepository: UserInfoRepository,
    private val serverTime: ServerClock
) : UseCase<SynopsisUseCase.Params, List<SynopsisAction>>(context) {

    /**
     * runCatching turns anything thrown while building the list into Result.failure. That covers a
     * failing blockingGet or blockingFirst, and a non-numeric id passed to toInt, so the caller
     * never receives a partial list.
     */
    override suspend fun execute(params: Params): Result<List<SynopsisAction>> = runCatching { actionsOf(params) }

    /**
     * The order in which actions are added is the order of the returned list. Each branch adds its
     * primary playback action first, then start over, then favorite, and then the type-specific
     * extras.
     */
    private fun actionsOf(params: Params): List<SynopsisAction> {
        val assetType = params.assetType
        val asset = params.asset
        // Filled in place by the branches below and also passed to
        // AvailabilityMessages.addMessage, so message entries interleave with actions in call
        // order.
        val actions = mutableListOf<SynopsisAction>()
        // Only the three asset subtypes are handled; anything else returns an empty list
        // immediately.
        when (asset) {
            is MovieAsset -> {
                // A missing progress entry becomes ContentProgress.Empty, so the percentage > 0
                // checks below treat it as unwatched.
                val contentProgress: ContentProgress = progressRepository.findProgress(asset.id, null)
                        ?: ContentProgress.Empty
                val updateActionButtons = SynopsisAction.ButtonAction.SynopsisButtons(asset, assetType)
                val messageAction = SynopsisIntent.UpdateActionButtons(updateActionButtons)

                // The rental gate picks exactly one primary entry. For example, accessible=false
                // with price=0 adds the required-subscription message. Accessible=false with
                // price=49 adds Rent carrying "49". Everything else, including accessible=true at
                // any price, falls through to Play.
                if (!asset.rentalInfo.accessible && asset.rentalInfo.price == 0) {
                    AvailabilityMessages.addMessage(
                        actions,
                        StreamableContent.REQUIRED_SUBSCRIPTION,
                        R.string.SynopsisRequiredSubscriptionTitle
                    )
                } else if (!asset.rentalInfo.accessible && asset.rentalInfo.price > 0) {
                    // The price is passed as its plain toString() text, with no currency or
                    // formatting applied here.
                    actions.add(
                        SynopsisAction.Rent(
                            asset.id,
                            asset.rentalInfo.price.toString()
                        )
                    )
                } else {
                    // Play is marked as resume-capable only when the stored percentage is above
                    // zero.
                    actions.add(
                        SynopsisAction.Play(
                            asset.id,
                            asset.title,
                            assetType = assetType,
                            playbackStatus = Movie(contentProgress.percentage > 0)
                        )
                    )
                    // Inside this else branch, !accessible can hold only when price is negative.
                    // So the not-streamable message appears only for that case, and only when the
                    // user info is null or lists no allowed channels.
                    if (userInfoRepository.getUserInfo()?.allowedChannels.isNullOrEmpty() && !asset.rentalInfo.accessible) {
                        AvailabilityMessages.addMessage(
                            actions,
                            StreamableContent.NOT_STREAMABLE,
                            R.string.SynopsisNotStreamableTitle
                        )
                    }
                }

                // Start over needs both prior progress and access. An unrented movie with leftover
                // progress gets none.
                if (contentProgress.percentage > 0 && asset.rentalInfo.accessible) {
                    actions.add(
                        SynopsisAction.StartOver(
                            asset.id,
                            asset.title,
                            assetType = assetType
                        )
                    )
                }

                // Start of Icon actions
                val isSelected = favoriteRepository.observeFavorite(asset.id).blockingFirst()
                // The favorite action carries the negation of the current state read from the
                // first emission of observeFavorite. blockingFirst holds the calling thread until
                // that emission arrives.
                actions.add(
                    SynopsisAction.Favorite(
                        asset.id,
                        asset.title,
                        assetType,
                        messageAction,
                        !isSelected
                    )
                )

                // The trailer action is added only when the movie has trailer stream info; it uses
                // the backdrop image.
                asset.trailer?.let { streamInfo ->
                    actions.add(
                        SynopsisAction.PlayTrailer(
                            asset.id,
                            asset.title,
                            asset.subheader,
                            asset.image.backdrop,
                            streamInfo
                        )
                    )
                }
            }
            is ProgramAsset -> {

                val createRecordingThirtyMinutesInterval = ProgramRules.PROGRAM_FLAGS

                // Same fallback as the movie branch: no cached progress counts as zero percent.
                val contentProgress: ContentProgress = progressRepository.findProgress(asset.id, null)
                        ?: ContentProgress.Empty

                val updateActionButtons = SynopsisAction.ButtonAction.SynopsisButtons(asset, assetType)
                val messageAction = SynopsisIntent.UpdateActionButtons(updateActionButtons)

                // The live status chooses the primary playback action. PAST and UNKNOWN replay the
                // program itself, UPCOMING may offer a jump to the channel and a reminder, and
                // LIVE plays the channel.
                when (asset.liveStatus) {
                    LiveStatus.PAST, LiveStatus.UNKNOWN -> {
                        // Playback for past programs uses the caller's assetType and the program's
                        // own id, with the channel id attached as text.
                        actions.add(
                            SynopsisAction.Play(
                                asset.id,
                                asset.title,
                                channelId = asset.channelId.toString(),
                                assetType = assetType,
                                playbackStatus = Program(contentProgress.percentage > 0)
                            )
                        )
                    }
                    LiveStatus.UPCOMING -> {
                        // if a program starts within the upcoming window, show GoTo button.
                        val timeUntilStart = asset.duration.start.time - serverTime.currentTimeMillis()
                        // The play action here is typed as a live program and flagged
                        // LiveProgram(true), unlike the LIVE case, which uses false.
                        if (timeUntilStart < ProgramRules.UPCOMING_WINDOW_MILLIS) {
                            actions.add(
                                SynopsisAction.Play(
                                    assetId = asset.id,
                                    title = asset.title,
                                    channelId = asset.channelId.toString(),
                                    assetType = AssetType.LIVE_PROGRAM_ASSET,
                                    playbackStatus = LiveProgram(true)
                                )
                            )
                        }
                        // Reminders are matched by numeric program id, so asset.id must parse as
                        // an Int or the whole call fails through runCatching. Exactly one of
                        // CancelReminder or SetReminder is added.
                        if (reminderRepository.getReminders().blockingGet().any { it.programId == asset.id.toInt() }) {
                            actions.add(SynopsisAction.CancelReminder(asset.id, messageAction))
                        } else {
                            // add reminder action
                            actions.add(
                                SynopsisAction.SetReminder(
                                    Reminder(
                                        asset.id.toInt(),
                                        asset.channelId,
                                        asset.channelName,
                                        asset.title,
                                        asset.duration.start,
                                        asset.duration.start.time,
                                        0,
                                        asset.link,
                                        null,
                                        asset.image.cover,
                                        asset.channelLogoUrl
                                    ),
                                    messageAction
                                )
                            )
                        }
                    }
                    // A program airing now is played as a live program on its channel, with
                    // LiveProgram(false).
                    LiveStatus.LIVE -> {
                        actions.add(
                            dk.torletro.synopsis.SynopsisAction.Play(
                                assetId = asset.id,
                                title = asset.title,
                                channelId = asset.channelId.toString(),
                                assetType = AssetType.LIVE_PROGRAM_ASSET,
                                playbackStatus = LiveProgram(false)
                            )
                        )
                    }
                }

                // Start over
                if (asset.canStartOver) {
                    // For a LIVE program, start over is offered whenever canStartOver is set,
                    // regardless of watch progress. For other statuses it also needs progress
                    // above zero and keeps the caller's assetType.
                    if (asset.liveStatus == LiveStatus.LIVE) {
                        actions.add(
                            SynopsisAction.StartOver(
                                asset.id,
                                asset.title,
                                channelId = asset.channelId.toString(),
                                assetType = AssetType.LIVE_PROGRAM_ASSET
                            )
                        )
                    } else if (contentProgress.percentage > 0) {
                        actions.add(
                            SynopsisAction.StartOver(
                                asset.id,
                                asset.title,
                                channelId = asset.channelId.toString(),
                                assetType = assetType
                            )
                        )
                    }
                }

                // Mark channel as favorite
                val seriesChannelId = asset.seriesChannelId ?: asset.id
                val isSelected = favoriteRepository.observeFavorite(seriesChannelId).blockingFirst()
                actions.add(
                    SynopsisAction.Favorite(
                        seriesChannelId,
                        asset.title,
                        assetType,
                        messageAction,
                        !isSelected
                    )
                )

                // nPVR recording actions
                if (userInfoRepository.getUserInfo()?.hasNpvr() == true && asset.npvrAllowed == true) {

                    // A failed recording lookup is caught and treated the same as having no
                    // recording. The two series lookups below are not caught, so their failure
                    // fails the whole Result.
                    val recording = try {
                        npvrRepository.getRecording(asset.id).blockingGet()
                    } catch (ex: RuntimeException) {
                        null
                    }

                    // A null seriesChannelId becomes the text "null" through Kotlin's nullable
                    // toString. That text is then what gets looked up in the recorded-series list
                    // and passed to getSeriesRecording.
                    val isRecordingSeries =
                        npvrRepository.loadRecordedSeries().blockingGet().contains(asset.seriesChannelId.toString())
                    val seriesRecording = npvrRepository.getSeriesRecording(asset.id, asset.seriesChannelId.toString()).blockingGet()

                    // Load action (recordings can come from live tV or from the programs tab)
                    val fromAssetId = if (asset.liveStatus == LiveStatus.LIVE)
                        asset.channelId.toString()
                    else
                        asset.id
                    // For example, UPCOMING reloads as PROGRAM_ASSET, LIVE as LIVE_PROGRAM_ASSET,
                    // and PAST or UNKNOWN keep the caller's assetType.
                    val assetTypeForRecording =
                        when (asset.liveStatus) {
                            LiveStatus.LIVE -> AssetType.LIVE_PROGRAM_ASSET
                            LiveStatus.UPCOMING -> AssetType.PROGRAM_ASSET
                            else -> assetType
                        }
                    val loadViewStateAction = SynopsisAction.LoadViewState(fromAssetId, assetTypeForRecording)
                    val load = SynopsisIntent.Load(loadViewStateAction)

                    // With an existing recording the user gets management actions; without one,
                    // only record, series-record and series stop/delete options.
                    if (recording != null) {
                        // Unlike the no-recording branch, this series-record check does not also
                        // require asset.isSeries.
                        if (ProgramRules.canRecordSeries(
                                asset,
                                isRecordingSeries
                            )
                        ) {
                            asset.seriesChannelId?.let {
                                actions.add(
                                    RecordProgramSeries(
                                        it,
                                        asset.seriesName ?: "",
                                        load
                                    )
                                )
                            }
                        }
                        // A kept (locked) recording only gets the unlock action (LockRecording
                        // with false). Stop, delete and lock are all skipped for it.
                        if (recording.toKeep) {
                            actions.add(
                                SynopsisAction.LockRecording(
                                    asset.id,
                                    asset.title,
                                    false,
                                    messageAction
                                )
                            )
                        } else {
                            // Stopping the series is offered only when the series id was found
                            // among recorded series and the asset has a series channel id.
                            if (isRecordingSeries) {
                                asset.seriesChannelId?.let {
                                    actions.add(
                                        StopSeriesRecording(
                                            it,
                                            asset.title,
                                            sideEffectEvent = load
                                        )
                                    )
                                }
                            }
                            // Only an in-progress or scheduled recording can be stopped; the raw
                            // status is mapped through RecordingStatus.fromValue on each check.
                            if (RecordingStatus.fromValue(recording.status) in listOf(RecordingStatus.RECORDING, RecordingStatus.SCHEDULED)) {
                                actions.add(
                                    SynopsisAction.StopRecording(
                                        asset.id,
                                        asset.title,
                                        sideEffectEvent = load
                                    )
                                )
                            }
                            // Deleting a single recording needs a non-default series recording and
                            // a finished status (GENERATED or RECORDED).
                            if (seriesRecording != SeriesRecording.Default) {
                                if (RecordingStatus.fromValue(recording.status) in listOf(RecordingStatus.GENERATED, RecordingStatus.RECORDED)) {
                                    actions.add(
                                        SynopsisAction.DeleteRecording(
                                            asset.id,
                                            asset.title,
                                            recording.recordId,
                                            messageAction
                                        )
                                    )
                                }
                            }

                            // canDeleteSeries decides from the asset alone; the action still needs
                            // a non-null seriesChannelId.
                            if (ProgramRules.canDeleteSeries(asset)) {
                                asset.seriesChannelId?.let {
                                    actions.add(
                                        SynopsisAction.DeleteSeriesRecording(
                                            it,
                                            asset.title,
                                            messageAction
                                        )
                                    )
                                }
                            }

                            // Locking is offered for every unlocked recording except one that is
                            // still SCHEDULED.
                            val lockAction = SynopsisAction.LockRecording(asset.id, asset.title, true, messageAction)
                            if (RecordingStatus.fromValue(recording.status) != RecordingStatus.SCHEDULED) {
                                actions.add(lockAction)
                            }
                        }
                    } else {
                        // Recording a single program is offered for any status other than PAST and
                        // UNKNOWN, and only while its series is not already being recorded.
                        if (asset.liveStatus !in listOf(
                                LiveStatus.PAST,
                                LiveStatus.UNKNOWN
                            ) && !isRecordingSeries
                        ) {
                            actions.add(
                                RecordProgram(
                                    assetId = asset.id,
                                    assetName = asset.title,
                                    sideEffectEvent = load
                                )
                            )
                        }
                        // Even without a recording of this program, an active series recording can
                        // be stopped from here.
                        if (isRecordingSeries) {
                            asset.seriesChannelId?.let {
                                actions.add(
                                    StopSeriesRecording(
                                        it,
                                        asset.title,
                                        sideEffectEvent = load
                                    )
                                )
                            }
                        }
                        // Here the asset must also be flagged as a series before series recording
                        // is offered.
                        if (asset.isSeries && ProgramRules.canRecordSeries(
                                asset,
                                isRecordingSeries
                            )
                        ) {
                            asset.seriesChannelId?.let {
                                actions.add(
                                    RecordProgramSeries(
                                        it,
                                        asset.seriesName ?: "",
                                        load
                                    )
                                )
                            }
                        }
                        // Same series-delete rule as in the recording branch, applied when this
                        // program has no recording.
                        if (ProgramRules.canDeleteSeries(asset)) {
                            asset.seriesChannelId?.let {
                                actions.add(
                                    SynopsisAction.DeleteSeriesRecording(
                                        it,
                                        asset.title,
                                        messageAction
                                    )
                                )
                            }
                        }
                    }
                }

                // Availability messages are appended after all program actions. The user info is
                // fetched again for each check rather than reused.
                when (asset.streamableContent) {
                    StreamableContent.NOT_IN_ARCHIVE -> AvailabilityMessages.addMessage(
                        actions,
                        asset.streamableContent,
                        R.string.SynopsisNotInArchiveTitle
                    )
                    // A STREAMABLE program still gets a not-streamable message when the user has
                    // no allowed channels, and a channel-subscription message when it is live on a
                    // channel the user cannot stream.
                    StreamableContent.STREAMABLE -> {
                        if (userInfoRepository.getUserInfo()?.allowedChannels.isNullOrEmpty())
                            AvailabilityMessages.addMessage(
                                actions,
                                StreamableContent.NOT_STREAMABLE,
                                R.string.SynopsisNotStreamableTitle
                            )
                        else if (asset.liveStatus == LiveStatus.LIVE && userInfoRepository.getUserInfo()?.isChannelStreamable(asset.channelId) == false)
                        // we use channel id, because it is a LIVE asset, so the ID is equivelent to the channel ID
                            AvailabilityMessages.addMessage(
                                actions,
                                StreamableContent.REQUIRED_SUBSCRIPTION,
                                R.string.GlobalChannelNotInSubscriptionShort
                            )
                    }
                    else -> AvailabilityMessages.addMessage(
                        actions,
                        asset.streamableContent,
                        R.string.SynopsisNotStreamableTitle
                    )
                }
            }
            is SeriesAsset -> {

                // The pair holds the episode to play (first, may be null) and its progress
                // (second). A null episode yields an empty id.
                val seriesProgress = progressCalculator.progressForAsset(asset)
                val (progress, assetId) = Pair(
                    seriesProgress.second.percentage,
                    seriesProgress.first?.id ?: ""
                )

                val updateActionButtons = SynopsisAction.ButtonAction.SynopsisButtons(asset, assetType)
                val messageAction = SynopsisIntent.UpdateActionButtons(updateActionButtons)

                // Without an episode id, no Play action is added for the series.
                if (assetId.isNotEmpty()) {
                    actions.add(
                        SynopsisAction.Play(
                            assetId = assetId,
                            title = asset.title,
                            assetType = assetType,
                            playbackStatus = Series(progress > 0)
                        )
                    )
                }

                // Start over is offered whenever the chosen episode has progress above zero, using
                // that episode's id.
                if (progress > 0) {
                    actions +=
                        SynopsisAction.StartOver(assetId, asset.title, assetType = assetType)
                }

                // Mark series as favorite
                val isSelected = favoriteRepository.observeFavorite(asset.id).blockingFirst()
                // Series favorites are keyed by the series id itself, not by an episode id.
                actions.add(
                    SynopsisAction.Favorite(
                        asset.id,
                        asset.title,
                        assetType,
                        messageAction,
                        !isSelected
                    )
                )

                // The series trailer uses the artwork image, where the movie trailer uses the
                // backdrop.
                asset.trailer?.let {
                    actions.add(
                        SynopsisAction.PlayTrailer(
                            asset.id,
                            asset.title,
                            asset.subheader,
                            asset.artwork,
                            it
                        )
                    )
                }

                // Series have no per-asset access check here; only a null user info or an empty
                // allowed-channel list adds the not-streamable message.
                if (userInfoRepository.getUserInfo()?.allowedChannels.isNullOrEmpty()) {
                    AvailabilityMessages.addMessage(
                        actions,
                        StreamableContent.NOT_STREAMABLE,
                        R.string.SynopsisNotStreamableTitle
                    )
                }
            }
            else -> return emptyList()
        }

        return actions
    }

    /**
     * Input for one execute call: the asset to describe and the asset type that is forwarded into
     * most actions, unless a branch overrides it for live or upcoming programs.
     */
    data class Params(val asset: Asset, val assetType: AssetType)

}

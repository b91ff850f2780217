/*
 * Builds the menu actions for a programme episode. When isLoggedIn() holds, it looks up the
 * episode's recording and offers stop, lock or unlock, and delete according to the recording's
 * type, status and keep flag; if there is no recording and the episode is upcoming, it offers to
 * record it. For any upcoming episode it then offers to set or cancel a reminder. Recordings come
 * from one cached Single shared by calls for distinct episodes, while reminders are fetched again
 * on every call.
 */
package unnamed

import dk.soltanex.asset.model.data.LiveStatus
import dk.soltanex.asset.model.data.ProgramEpisode
import dk.soltanex.asset.model.data.RecordingStatus
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.SynopsisIntent
import kotlinx.coroutines.rx2.await

class EpisodeActionsProvider(
    private val recordingsApi: RecordingRepository,
    private val bookmarkRepository: ReminderRepository,
    private val featureToggles: UserInfoRepository
) : ProgramContext {

    /**
     * The user's recordings, fetched once for a build of the page's episode rows rather than once a
     * row; a row asked for again (the page's next build, or its buttons after an action) fetches anew.
     */
    private var recordings: io.reactivex.Single<List<NpvrProgram>>? = null
    /**
     * Ids already served from the current recordings Single. HashSet.add returning false for an id
     * is what marks a repeat request and forces a refetch.
     */
    private val asked = HashSet<String>()

    /**
     * The cached Single is kept only when the id is new to the set. Otherwise, or on first use, a
     * fresh cache() Single replaces it and the set restarts with just this id. Example: rows A
     * then B share one fetch; asking for A again fetches anew and leaves the set as {A}.
     */
    private fun recordingsFor(episodeId: String): io.reactivex.Single<List<NpvrProgram>> =
        recordings?.takeIf { asked.add(episodeId) }
            ?: recordingsApi.observeRecordings().cache().also { recordings = it; asked.clear(); asked.add(episodeId) }

    override suspend fun loadMenuActions(episode: ProgramEpisode): ArrayList<SynopsisAction> {
        val actions = arrayListOf<SynopsisAction>()

        val buttons = SynopsisAction.ButtonAction.ProgramEpisodeButtons(episode)
        // Every action built below carries this same intent as its side-effect event, made from
        // this episode's buttons.
        val updateButtonsAction = SynopsisIntent.UpdateActionButtons(buttons)

        if (featureToggles.isLoggedIn()) {
            // The lookup runs only when npvrAllowed is exactly true (null counts as not allowed)
            // and the episode is not live; otherwise there is no recording.
            val recording = if (
                episode.npvrAllowed == true &&
                episode.liveStatus != LiveStatus.LIVE
            ) {
                // A RuntimeException from fetching or awaiting is treated as no recording, which
                // can lead to the Record branch below. Other throwables propagate to the caller.
                try {
                    recordingsFor(episode.id).await().firstOrNull { it.id == episode.id }
                } catch (error: RuntimeException) {
                    null
                }
            } else {
                null
            }

            if (recording != null) {
                val value = recording.recordingType
                val status = RecordingStatus.fromValue(recording.status)

                // Stop is offered only for a Single-type recording whose status is RECORDING or
                // SCHEDULED.
                actions.addIfNotNull(
                    action = if (value == RecordingType.Single) {
                        SynopsisAction.StopRecording(
                            assetId = episode.id,
                            assetName = episode.title,
                            sideEffectEvent = updateButtonsAction
                        ).takeIf {
                            status in setOf(RecordingStatus.RECORDING, RecordingStatus.SCHEDULED)
                        }
                    } else {
                        null
                    }
                )

                // A kept recording gets only the unlock action, so a kept recording is never
                // offered for deletion here.
                if (recording.toKeep) {
                    actions.add(
                        SynopsisAction.LockRecording(
                            assetId = episode.id,
                            assetName = episode.title,
                            lockStatusToSet = false,
                            sideEffectEvent = updateButtonsAction
                        )
                    )
                } else {
                    // Lock is offered for any status except SCHEDULED.
                    actions.addIfNotNull(
                        SynopsisAction.LockRecording(
                            assetId = episode.id,
                            assetName = episode.title,
                            lockStatusToSet = true,
                            sideEffectEvent = updateButtonsAction
                        ).takeIf { status != RecordingStatus.SCHEDULED }
                    )

                    val recordingId = recording.recordId

                    // Delete is offered only for a Single-type recording that has finished, with
                    // status RECORDED.
                    actions.addIfNotNull(
                        action = if (value == RecordingType.Single) {
                            SynopsisAction.DeleteRecording(
                                assetId = episode.id,
                                assetName = episode.title,
                                recordingId = recordingId,
                                sideEffectEvent = updateButtonsAction,
                            ).takeIf {
                                status == RecordingStatus.RECORDED
                            }
                        } else {
                            null
                        }
                    )
                }
            } else if (episode.npvrAllowed == true && episode.liveStatus == LiveStatus.UPCOMING) {
                actions.add(
                    SynopsisAction.RecordProgram(
                        assetId = episode.id,
                        assetName = episode.title,
                        sideEffectEvent = updateButtonsAction
                    )
                )
            }
        }

        // Reminder actions do not depend on isLoggedIn().
        if (episode.liveStatus == LiveStatus.UPCOMING) {
            // Reminder program ids are numbers, so they are matched against the episode id by
            // their string form.
            if (bookmarkRepository.getReminders().await().any { it.programId.toString() == episode.id }) {
                actions.add(
                    SynopsisAction.CancelReminder(
                        assetId = episode.id,
                        sideEffectEvent = updateButtonsAction
                    )
                )
            } else {
                // Setting a reminder requires a numeric episode id and a duration start. That
                // start supplies both the reminder time in milliseconds and the begin time.
                actions.add(
                    SynopsisAction.SetReminder(
                        reminder = Reminder(
                            channelId = episode.channelId,
                            programId = episode.id.toInt(),
                            reminderTimeMillis = episode.duration?.start?.time!!,
                            title = episode.title,
                            coverUrl = episode.image?.cover,
                            channelName = episode.channelName,
                            channelLogo = episode.channelLogoUrl,
                            beginTime = episode.duration?.start!!
                        ),
                        sideEffectEvent = updateButtonsAction
                    )
                )
            }
        }

        return actions
    }
}

/** Adds [action] unless it is null. */
private fun ArrayList<SynopsisAction>.addIfNotNull(action: SynopsisAction?) {
    action?.let { add(it) }
}

package unnamed

import dk.soltanex.asset.model.data.LiveStatus
import dk.soltanex.asset.model.data.ProgramEpisode
import dk.soltanex.asset.model.data.RecordingStatus
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.SynopsisIntent

class EpisodeActionsProvider(
    private val recordingsApi: RecordingRepository,
    private val bookmarkRepository: ItemStateRepository,
    private val featureToggles: UserInfoRepository
) : ProgramContext {

    /**
     * Recording actions are offered only to logged-in users. Reminder actions depend only on the
     * episode being upcoming. Actions appear in the order they are added below.
     */
    override fun getActions(episode: ProgramEpisode): ArrayList<SynopsisAction> {
        val actions = arrayListOf<SynopsisAction>()

        val buttons = SynopsisAction.ButtonAction.ProgramEpisodeButtons(episode)
        val updateButtonsAction = SynopsisIntent.UpdateActionButtons(buttons)

        if (featureToggles.isLoggedIn()) {
            // A recording is looked up only for npvr-allowed episodes that are not live. A
            // RuntimeException during lookup counts as having no recording.
            val recording = if (
                episode.npvrAllowed == true &&
                episode.liveStatus != LiveStatus.LIVE
            ) {
                try {
                    recordingsApi.getRecording(episodeId = episode.id).value()
                } catch (error: RuntimeException) {
                    null
                }
            } else {
                null
            }

            if (recording != null) {
                // This call is not wrapped in a try, so its exceptions propagate to the caller.
                val value = recordingsApi.getRecordingType(
                    episode.id,
                    episode.seriesChannelId.toString()
                ).value()

                // Stop is offered only for the Recording type while the status is RECORDING or
                // SCHEDULED.
                actions.addIfNotNull(
                    action = if (value is RecordingType.Recording) {
                        SynopsisAction.StopRecording(
                            id = episode.id,
                            title = episode.title,
                            updateButtonsAction = updateButtonsAction
                        ).takeIf {
                            recording.status in setOf(RecordingStatus.RECORDING, RecordingStatus.SCHEDULED)
                        }
                    } else {
                        null
                    }
                )

                // A locked recording offers only unlock. Lock and delete are both withheld.
                if (recording.locked) {
                    actions.add(
                        SynopsisAction.LockRecording(
                            id = episode.id,
                            title = episode.title,
                            shouldLock = false,
                            updateButtonsAction = updateButtonsAction
                        )
                    )
                } else {
                    // Lock is not offered while the recording is still SCHEDULED.
                    actions.addIfNotNull(
                        SynopsisAction.LockRecording(
                            id = episode.id,
                            title = episode.title,
                            shouldLock = true,
                            updateButtonsAction = updateButtonsAction
                        ).takeIf { recording.status != RecordingStatus.SCHEDULED }
                    )

                    val quota = recording.quota

                    // Delete is offered only for a finished recording (RECORDED) of the Recording
                    // type.
                    actions.addIfNotNull(
                        action = if (value is RecordingType.Recording) {
                            SynopsisAction.DeleteRecording(
                                id = episode.id,
                                title = episode.title,
                                quota = quota,
                                updateButtonsAction = updateButtonsAction,
                            ).takeIf {
                                recording.status == RecordingStatus.RECORDED
                            }
                        } else {
                            null
                        }
                    )
                }
            } else if (episode.npvrAllowed == true && episode.liveStatus == LiveStatus.UPCOMING) {
                actions.add(
                    SynopsisAction.RecordProgram(
                        id = episode.id,
                        title = episode.title,
                        updateButtonsAction = updateButtonsAction
                    )
                )
            }
        }

        if (episode.liveStatus == LiveStatus.UPCOMING) {
            if (bookmarkRepository.observeFlag(episode.id.toInt()).value()) {
                actions.add(
                    SynopsisAction.CancelReminder(
                        id = episode.id,
                        updateButtonsAction = updateButtonsAction
                    )
                )
            } else {
                // Requires duration.start: the two !! operators throw if it is missing.
                // contentProviderId is always 0 here.
                actions.add(
                    SynopsisAction.SetReminder(
                        savedItem = SavedItem(
                            channelId = episode.channelId,
                            contentProviderId = 0,
                            id = episode.id.toInt(),
                            updatedAt = episode.duration?.start?.time!!,
                            null,
                            title = episode.title,
                            seriesId = episode.seriesId,
                            coverUrl = episode.image?.cover,
                            channelName = episode.channelName,
                            channelImage = episode.channelLogoUrl,
                            programStartTime = episode.duration?.start!!
                        ),
                        updateButtonsAction = updateButtonsAction
                    )
                )
            }
        }

        return actions
    }
}

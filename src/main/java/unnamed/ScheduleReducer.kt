/*
 * Reduces player-control state for schedule actions. ContentEnded and ContentReset only set
 * isEndOfContent. ProgramsUpdated takes one of three paths: with no current track only firstIndex
 * changes, during a user seek only offset and wasUserSeeking change, and otherwise the indices,
 * the offset and an HH:mm title are all rebuilt.
 */
package unnamed

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.chrono.ISOChronology

object ScheduleReducer : Reducer {
    /**
     * Any other state or action type throws ClassCastException.
     */
    override fun reduce(state: PlayerState, action: Action): PlayerState = reduceState(
        state = state as PlayerControlsState,
        action = action as ScheduleAction
    )

    fun toDateTime(playbackTrack: PlaybackTrack): DateTime {
        val dateTime = DateTime(playbackTrack.timeMillis)
        val zone = DateTimeZone.f() ?: DateTimeZone.f()
        val localZone = DateTimeUtils.zoneNames

        // This is an identity check, not equals, so only the very same zone instance skips
        // building a new DateTime.
        return if (dateTime.a() === zone) {
            dateTime
        } else {
            DateTime(dateTime.j(), (dateTime.l() ?: ISOChronology.U()).withZone(zone))
        }
    }

    fun computeOffset(state: PlayerControlsState, action: ScheduleAction.ProgramsUpdated): Int {
        // The result is 0 when TV is hidden, the duration is 0 or no time track is present.
        if (!state.showTv || state.duration == 0) {
            return 0
        }

        val track = action.timeTrack ?: return 0
        val dateTime = toDateTime(track)
        val property = DateTime.Property(dateTime, dateTime.l().B())
        return property.b().c(property.c())
    }

    fun resolveIndex(state: PlayerControlsState, action: ScheduleAction.ProgramsUpdated): Int {
        // With TV shown and seeking disabled, a null tvTrack throws IllegalStateException. For
        // example, a tvTrack with index 4 gives 4, while enabled seeking uses the index of
        // fallbackTrack.
        if (state.showTv && !state.isSeekingEnabled) {
            return action.tvTrack?.index
                ?: throw IllegalStateException("Required value was null.")
        }

        return action.fallbackTrack.index
    }

    fun reduceState(state: PlayerControlsState, action: ScheduleAction): PlayerControlsState {
        return when (action) {
            ScheduleAction.ContentEnded -> state.copy(isEndOfContent = true)
            ScheduleAction.ContentReset -> state.copy(isEndOfContent = false)
            is ScheduleAction.ProgramsUpdated -> {
                // With no current track, every field except firstIndex keeps its value.
                val current = action.currentTrack ?: return state.copy(
                    firstIndex = resolveIndex(
                        state = state,
                        action = action
                    )
                )

                // The indices and title stay as they were, and wasUserSeeking becomes true.
                if (state.userSeeking) {
                    state.copy(
                        offset = computeOffset(state = state, action = action),
                        wasUserSeeking = state.userSeeking
                    )
                } else {
                    val firstIndex = resolveIndex(state = state, action = action)
                    // Unlike resolveIndex, this needs tvTrack whenever TV is shown, even when
                    // seeking is enabled.
                    val lastIndex = if (state.showTv) {
                        (action.tvTrack?.index ?: throw IllegalStateException("Required value was null."))
                    } else {
                        0
                    }
                    val index = current.index
                    // With no next track, index2 repeats the current index, so current index 5
                    // gives 5.
                    val index2 = action.nextTrack?.index ?: index
                    val offset = computeOffset(state = state, action = action)
                    val timeTrack = action.timeTrack
                    // The title is empty unless TV is shown, the duration is nonzero and a time
                    // track exists.
                    val zonedTime = if (state.showTv && state.duration != 0 && timeTrack != null) {
                        val time = toDateTime(timeTrack)
                        val millis = current.timeMillis.toInt()
                        // A current timeMillis that is 0 after toInt leaves the track time
                        // unchanged.
                        val zonedTime = if (millis != 0) time.u(time.l().t().a(millis, time.j())) else time
                        org.joda.time.format.a.a("HH:mm").b(zonedTime)
                    } else {
                        ""
                    }

                    state.copy(
                        firstIndex = firstIndex,
                        lastIndex = lastIndex,
                        index = index,
                        index2 = index2,
                        offset = offset,
                        title = zonedTime,
                        wasUserSeeking = state.userSeeking
                    )
                }
            }
        }
    }
}

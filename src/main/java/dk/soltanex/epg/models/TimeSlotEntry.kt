/*
 * Holds one channel's programs and pushes every reassignment, and the constructor's list, into
 * LiveData for observers. LiveData's value setter must run on the main thread, so construction and
 * assignment belong there.
 */
package dk.soltanex.epg.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import unnamed.TimeProvider

class TimeSlotEntry(val channelId: Int, programs: List<TvProgram>) {
    private val mutableObservable = MutableLiveData<List<TvProgram>>()
    val observable: LiveData<List<TvProgram>> get() = mutableObservable

    var programs: List<TvProgram> = programs
        set(value) {
            field = value
            mutableObservable.value = value
        }

    init {
        mutableObservable.value = programs
    }

    /**
     * Equal only when ids match and programs are equal pairwise in order.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is TimeSlotEntry && channelId == other.channelId && programs.size == other.programs.size) {
            (0 until programs.size).map {
                if (programs[it] != other.programs[it]) {
                    return false
                }
            }
            true
        } else false
    }

    /**
     * Returns the end of the first program with begin ≤ now ≤ end; e.g. 100–200 at now 200 gives
     * 200. A missing begin never matches, and no match gives Long.MAX_VALUE.
     */
    fun getFirstEndTime(now: Long): Long {
        return programs.firstOrNull { program ->
            val starts = program.begin?.time ?: Long.MAX_VALUE
            val ends = program.end?.time ?: Long.MAX_VALUE
            starts <= now && now <= ends
        }?.end?.time ?: Long.MAX_VALUE
    }

    /**
     * Multiplies the channel id by each program id with Int wraparound.
     */
    override fun hashCode(): Int {
        var hash = channelId
        programs.map { hash *= it.id }
        return hash
    }

    /**
     * True once any program with an end time has ended before now.
     */
    fun needsUpdate() = TimeProvider.now().let { now ->
        programs.any {
            it.end != null && now > it.end!!.time
        }
    }

    fun programCount() = programs.size
}

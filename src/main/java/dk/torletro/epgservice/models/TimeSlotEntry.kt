/*
 * Keeps one channel's program list and mirrors each assignment into LiveData, seeded by init, so
 * observers see every replacement. The setter uses setValue, which LiveData allows only on the
 * main thread.
 */
package dk.torletro.epgservice.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import unnamed.ServerClock

class TimeSlotEntry(val channelId: Int, programs: List<TvProgram>) {

    private val mutableObservable = MutableLiveData<List<TvProgram>>()
    var programs = programs
        set(value) {
            field = value
            mutableObservable.value = value
        }

    val observable: LiveData<List<TvProgram>>
        get() = mutableObservable

    init {
        mutableObservable.value = programs
    }

    fun programCount(): Int = programs.size

    /**
     * Returns the end of the first listed program whose span includes millis, ends inclusive:
     * begin 100 and end 200 match millis 200, giving 200. Missing times, or no match, give
     * Long.MAX_VALUE.
     */
    fun getFirstEndTime(millis: Long): Long {
        programs.forEach {
            val start = it.begin?.time ?: Long.MAX_VALUE
            val end = it.end?.time ?: Long.MAX_VALUE
            if (start <= millis && end >= millis) {
                return end
            }
        }
        return Long.MAX_VALUE
    }

    // True as soon as any program has already ended.
    fun needsUpdate(): Boolean {
        val now = ServerClock.now()
        return programs
            .mapNotNull { it.end?.time }
            .any { now.time > it }
    }

    override fun equals(other: Any?): Boolean {
        if (other is TimeSlotEntry) {
            // Equality is order-sensitive: same channel and equal programs at each index.
            if (channelId == other.channelId && programs.size == other.programs.size) {
                (0 until programs.size).forEach {
                    if (programs[it] != other.programs[it]) {
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var hash = channelId
        programs.forEach { hash *= it.id }
        return hash
    }
}

/*
 * Rates a Program against the wall clock by dividing the current milliseconds by 1000 before
 * comparing with begin and end; liveStatus tests live first, so a programme inside its window is
 * LIVE rather than PAST.
 */
@file:JvmName("ProgramKt")

package dk.soltanex.asset.data.odp.model

import dk.soltanex.asset.model.data.LiveStatus

fun Program.getProgress(): Int {
    val percent = 100.0 / (end - begin) * (getNow() / 1000 - begin)
    return percent.toInt()
}

fun getNow(): Long = System.currentTimeMillis()

fun Program.isLive(): Boolean = containsTime(getNow())

fun Program.containsTime(time: Long): Boolean = (time / 1000).let { begin <= it && it <= end }

fun Program.isFinished(): Boolean = getNow().let { endInMillis < it }

fun Program.isFuture(): Boolean = getNow().let { beginInMillis > it }

val Program.liveStatus: LiveStatus
    get() = when {
        isLive() -> LiveStatus.LIVE
        isFinished() -> LiveStatus.PAST
        isFuture() -> LiveStatus.UPCOMING
        else -> LiveStatus.UNKNOWN
    }

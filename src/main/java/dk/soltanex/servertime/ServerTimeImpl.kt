/*
 * Supplies a clock aligned to the server. The first read starts one fetch of server time; once it
 * succeeds, later reads add the elapsed time since the sync to the server value. A failure or a
 * null date leaves serverTimeMillis at zero, so the next read starts a new fetch.
 */
package dk.soltanex.servertime

import io.reactivex.Scheduler
import java.util.Date
import unnamed.ElapsedClock
import unnamed.Clock
import unnamed.ServerClock
import dk.soltanex.servertime.torletro.api.ServerTimeService

class ServerTimeImpl(
    private val service: ServerTimeService,
    private val mainScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val elapsedClock: ElapsedClock,
    private val fallbackClock: Clock,
    private val errorHandler: (Throwable) -> Unit
) : ServerClock {

    private var serverTimeMillis = 0L
    private var syncClockBase = 0L
    /**
     * Set before subscribing and cleared in both callbacks, so that reads made while a fetch is
     * running do not start a second one.
     */
    private var updateInProgress = false

    override fun currentTimeMillis(): Long {
        if (serverTimeMillis == 0L && !updateInProgress) {
            updateInProgress = true
            service.getServerTime()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                    {
                        it.date?.let { date: Date ->
                            serverTimeMillis = date.time
                            // The elapsed reading taken when the response arrives becomes the base
                            // for later offsets.
                            syncClockBase = elapsedClock.elapsedMillis()
                        }
                        updateInProgress = false
                    },
                    {
                        errorHandler(it)
                        updateInProgress = false
                    }
                )
        }
        // Until the server time is known, fall back to the local clock
        return when {
            // Example: server time 1,000,000 synced at elapsed 5,000; a read at elapsed 8,000
            // returns 1,003,000.
            serverTimeMillis != 0L -> elapsedClock.elapsedMillis() - syncClockBase + serverTimeMillis
            else -> fallbackClock.now()
        }
    }
}

/*
 * Each operation enters the watchdog before delegating and exits afterwards. An IOException thrown
 * after the watchdog fired becomes a timeout exception wrapping it, and a call that returns
 * normally after the watchdog fired throws a fresh timeout exception. Writes are split into chunks
 * so each timed window stays bounded.
 */
package unnamed

import java.io.IOException

/**
 * Sink wrapper that runs every write, flush and close of [cancelableSink] under [timeout].
 */
class TimeoutSink(
    @JvmField val timeout: WatchdogTimeout,
    @JvmField val cancelableSink: StreamSink
) : DataSink {

    override fun timeout(): TimeoutPolicy = timeout

    @Throws(IOException::class)
    override fun write(source: SegmentBuffer, byteCount: Long) {
        // Rejects a byteCount outside the buffer's size before any timed write starts.
        ByteChecks.checkOffsetAndCount(source.size, 0L, byteCount)

        var remaining = byteCount
        while (remaining > 0L) {
            // Count how many bytes to write. This loop guarantees we split on a segment boundary.
            // A single timed write covers at most 64 KiB.
            var toWrite = 0L
            // Walks segments from the head, summing their readable bytes until the total reaches
            // 65536 or covers what remains; with segments of 40000 and 30000 and 100000 remaining,
            // one write of 70000 results, because a whole segment is added before the limit is
            // checked.
            var s = source.head!!
            while (toWrite < 65536L) {
                val segmentSize = (s.limit - s.pos).toLong()
                toWrite += segmentSize
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                s = s.next!!
            }

            // Emit one write. Only this section is subject to the timeout.
            var throwOnTimeout = false
            timeout.enter()
            try {
                cancelableSink.write(source, toWrite)
                remaining -= toWrite
                throwOnTimeout = true
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            } finally {
                val timedOut = timeout.exit()
                if (timedOut && throwOnTimeout) throw timeout.newTimeoutException(null)
            }
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        var throwOnTimeout = false
        timeout.enter()
        try {
            cancelableSink.flush()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val timedOut = timeout.exit()
            if (timedOut && throwOnTimeout) throw timeout.newTimeoutException(null)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        var throwOnTimeout = false
        timeout.enter()
        try {
            cancelableSink.close()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val timedOut = timeout.exit()
            if (timedOut && throwOnTimeout) throw timeout.newTimeoutException(null)
        }
    }

    override fun toString() = "AsyncTimeout.sink($cancelableSink)"
}

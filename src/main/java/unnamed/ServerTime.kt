package unnamed

/** The server's clock: what time it is on the server, in epoch milliseconds. */
interface ServerTime {
    fun currentTimeMillis(): Long
}

/** The server's clock as the server-time service keeps it (ServerTimeImpl). */
typealias ServerClock = ServerTime

/** The device's own clock, standing in for the server's until the server-time service gives it. */
class DeviceServerTime : ServerTime {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}

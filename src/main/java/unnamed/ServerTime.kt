package unnamed

/** The server's clock (ServerClock: what time it is on the server, in epoch milliseconds). */
typealias ServerTime = ServerClock

/** The device's own clock, standing in for the server's until the server-time service gives it. */
class DeviceServerTime : ServerTime {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}

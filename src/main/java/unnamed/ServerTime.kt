package unnamed

/** The server's clock (ServerClock: what time it is on the server, in epoch milliseconds). */
typealias ServerTime = ServerClock

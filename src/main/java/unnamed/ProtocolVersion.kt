/*
 * Value type naming a protocol and its major and minor version, with shared constants for the
 * HTTP, SPDY and QUIC versions. Two instances are interchangeable as map keys when name and both
 * numbers match.
 */
package unnamed

class ProtocolVersion
/** Create a new protocol version.  */(
    /** Get the name of this protocol.  */
    val protocolName: String, val major: Int,
    val minor: Int
) {
    // Name comparison is exact and case-sensitive.
    override fun equals(obj: Any?): Boolean {
        if (obj === this) return true
        if (!(obj is ProtocolVersion)) return false
        return protocolName == obj.protocolName && (major == obj.major) && (minor == obj.minor)
    }

    // For HTTP_1_1 the result is 31 * (31 * "HTTP".hashCode() + 1) + 1.
    override fun hashCode(): Int {
        var hash = protocolName.hashCode()
        hash = 31 * hash + major
        hash = 31 * hash + minor
        return hash
    }

    // Gives "HTTP/1.1" for HTTP_1_1 and "SPDY/3.0" for SPDY_3.
    override fun toString(): String {
        return "$protocolName/$major.$minor"
    }

    companion object {
        val HTTP_2_0: ProtocolVersion = ProtocolVersion("HTTP", 2, 0)
        val HTTP_1_1: ProtocolVersion = ProtocolVersion("HTTP", 1, 1)
        val HTTP_1_0: ProtocolVersion = ProtocolVersion("HTTP", 1, 0)
        val SPDY_3: ProtocolVersion = ProtocolVersion("SPDY", 3, 0)
        val QUIC_1: ProtocolVersion = ProtocolVersion("QUIC", 1, 0)
    }
}

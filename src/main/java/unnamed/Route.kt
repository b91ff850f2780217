/*
 * Value type for one connection route that combines an okhttp Address, a Proxy and a resolved
 * socket address; equals and hashCode use all three, while toString shows only the socket address.
 */
package unnamed

import okhttp3.Address
import java.net.InetSocketAddress
import java.net.Proxy

class Route(
    val address: Address,
    val proxy: Proxy,
    val socketAddress: InetSocketAddress
) {
    override fun equals(other: Any?): Boolean {
        return if (other is Route) {
            (other.address == address &&
                    other.proxy == proxy &&
                    other.socketAddress == socketAddress)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    override fun toString(): String {
        return "Route{$socketAddress}"
    }
}

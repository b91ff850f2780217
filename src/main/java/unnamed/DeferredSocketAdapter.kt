/*
 * Puts off creating the real protocol adapter until findDelegate sees a socket that the factory
 * accepts. That socket creates the delegate, and later calls reuse it. Until a delegate exists,
 * protocol queries on rejected sockets return null and configuration does nothing.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class DeferredSocketAdapter(
    val factory: SocketAdapterFactory
) : ProtocolSocketAdapter {

    var delegate: ProtocolSocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return factory.matchesSocket(sslSocket)
    }

    override val isSupported: Boolean = true

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return findDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        findDelegate(sslSocket)?.configureProtocols(sslSocket, hostname, protocols)
    }

    /**
     * Synchronized so that two threads cannot both create a delegate here.
     */
    @Synchronized
    fun findDelegate(sslSocket: SSLSocket): ProtocolSocketAdapter? {
        if (delegate == null && factory.matchesSocket(sslSocket)) {
            delegate = factory.createDelegate(sslSocket)
        }

        return delegate
    }

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        fun createDelegate(sslSocket: SSLSocket): ProtocolSocketAdapter
    }
}

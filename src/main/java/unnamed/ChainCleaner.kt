/*
 * Checks a server certificate chain for a host name through X509TrustManagerExtensions and returns
 * the chain that this check gives back. A CertificateException from the check surfaces as an
 * SSLPeerUnverifiedException that keeps the original as its cause. Two cleaners are equal only
 * when they hold the very same trust manager instance, and the extensions object plays no part in
 * equality or hashing.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions

import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * A certificate chain cleaner that uses [X509TrustManagerExtensions.checkServerTrusted].
 */
class ChainCleaner(
    val trustManager: X509TrustManager,
    val extensions: X509TrustManagerExtensions,
) : CertificateChainFilter() {
    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(hostname: String, chain: List<X509Certificate>): List<X509Certificate> {
        val certificates = chain.toTypedArray()
        try {
            // The list is passed as an array with the auth type "RSA", and the list the check
            // returns replaces the input chain.
            return extensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (e: CertificateException) {
            val sslPeerUnverifiedException = SSLPeerUnverifiedException(e.message)
            sslPeerUnverifiedException.initCause(e)
            throw sslPeerUnverifiedException
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is ChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}

/*
 * Supplies Android-specific TLS and network policy behaviour. Socket configuration and
 * negotiated-protocol lookup both go to the first adapter in socketAdapters that accepts the
 * socket. Certificate chain cleaning prefers the platform trust manager extensions. Cleartext
 * permission is read from the system network security policy.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

/*
 * Platform for Android 10 and later; TLS work goes to the first socket adapter that matches the socket.
 */
class AndroidPlatform : Platform() {
  companion object {
    val SDK_29_PLUS = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29
  }

  /**
   * Order matters because find takes the first match: on API 29+ the Android 10 adapter wins over
   * the deferred ones, and unsupported adapters are dropped once at construction.
   */
  val socketAdapters = listOf(
    if (SDK_29_PLUS) Android10SocketAdapter() else null,
    DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
    DeferredSocketAdapter(ConscryptSocketAdapter.factory),
    DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
  ).filterNotNull().filter { it.isSupported() }

  override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
    val extensions = try {
      X509TrustManagerExtensions(trustManager)
    } catch (_: IllegalArgumentException) {
      null
    }
    // When the extensions constructor rejected the trust manager, a cleaner built on a trust-root
    // index is used instead.
    return extensions?.let { AndroidCertificateChainCleaner(trustManager, it) }
      ?: BasicCertificateChainCleaner(buildTrustRootIndex(trustManager))
  }

  override fun configureTlsSocket(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // If no adapter matches, the socket is left unconfigured.
    socketAdapters.find { it.matchesSocket(sslSocket) }
      ?.configureTlsExtensions(sslSocket, hostname, protocols)
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return socketAdapters.find { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)
  }

  @SuppressLint("NewApi")
  override fun isCleartextTrafficPermitted(hostname: String): Boolean {
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
  }
}

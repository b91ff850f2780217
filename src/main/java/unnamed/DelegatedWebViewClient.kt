/*
 * Keeps web pages inside the WebView and sends every non-web URL to the receiver as a view intent.
 */
package unnamed

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web view client of the login page shown in place: a load of the app's redirect scheme is not
 * loaded but handed to the receiver as the browser would hand it to the activity.
 */
class DelegatedWebViewClient(private val receiver: IntentReceiver) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        // http and https load as usual (false). Any other scheme is cancelled (true) and passed on
        // as an ACTION_VIEW intent.
        if (uri.scheme == "http" || uri.scheme == "https") return false
        receiver.onNewIntent(Intent(Intent.ACTION_VIEW, uri))
        return true
    }
}

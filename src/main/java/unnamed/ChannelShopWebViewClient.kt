/*
 * Keeps the shop in the app's web view, and closes the activity when the shop navigates to its
 * return address.
 */
package unnamed

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Keeps the shop's pages in the web view; the shop's return URL closes the screen. */
class ChannelShopWebViewClient(private val activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // This is a prefix match, so the return address with a longer path or query still closes
        // the screen. Returning true stops the web view from loading it, and false loads every
        // other URL in place.
        if (request.url.toString().startsWith(RETURN_URL)) {
            activity.finish()
            return true
        }
        return false
    }

    companion object {
        const val RETURN_URL = "https://tv.example/onclose"
    }
}

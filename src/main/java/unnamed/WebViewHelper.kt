/*
 * Makes a WebView reachable by remote or keyboard focus and keeps autofill away from it and its
 * children.
 */
package unnamed

import android.os.Build
import android.view.View
import android.webkit.WebView
import androidx.annotation.RequiresApi

/** The web view setup of the TV kinds of device: focusable by the remote, no autofill popups. */
object WebViewHelper {
    @RequiresApi(Build.VERSION_CODES.O)
    fun configure(webView: WebView) {
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        // This constant needs API 26, which is why configure requires Android O.
        webView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }
}

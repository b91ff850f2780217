package unnamed;

import android.webkit.WebViewClient;

/** The client of a web view row: its links load in the row's own web view (WebViewBinding). */
public class AppWebViewClient extends WebViewClient {
}

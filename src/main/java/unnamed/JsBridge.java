/*
 * Holds the Context it was built with and declares no methods of its own.
 */
package unnamed;

import android.content.Context;

/** The object that a web view row's page reaches as "Android" (WebViewBinding). */
public class JsBridge {
    private final Context context;

    public JsBridge(Context context) {
        this.context = context;
    }
}

/*
 * Holds one URL in a public field; writing the field fires no change notification.
 */
package unnamed;

import androidx.databinding.BaseObservable;

/** The page that a web view row shows, the variable of its binding (WebViewBinding). */
public class WebContent extends BaseObservable {
    public String url;
}

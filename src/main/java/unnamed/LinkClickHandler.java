/*
 * Opens url in whichever activity handles a VIEW intent, then runs the click callback. If no
 * activity can handle it, the callback is skipped and the failure is logged under the
 * ClickableTextLink tag.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import timber.log.Timber;

public final class LinkClickHandler {
    public final String url;
    public final Context context;
    public final ClickCallback onLinkClick;

    public LinkClickHandler(String url, Context context, ClickCallback onLinkClick) {
        this.url = url;
        this.context = context;
        this.onLinkClick = onLinkClick;
    }

    /**
     * The argument it is not read; only url, context and onLinkClick are used.
     */
    public final void openLink(androidx.compose.ui.text.e it) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            // The callback runs only after startActivity returns without throwing.
            onLinkClick.invoke();
        } catch (ActivityNotFoundException e) {
            Timber.Forest logger = Timber.Forest;
            logger.tag("ClickableTextLink");
            logger.e(new Exception("No Activity found for ".concat(url), e));
        }
    }
}

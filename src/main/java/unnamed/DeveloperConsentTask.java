/*
 * Applies developer consent only when the owner's app metadata has no Google app id: a null or
 * empty id leads to applyConsent with the extras, 0 and the start time. Any non-empty id skips
 * consent and only writes an info message to the owner's logger.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class DeveloperConsentTask implements Runnable {
    public final ConnectionCallbacks owner;

    public final Bundle extras;

    public final long startTime;

    public DeveloperConsentTask(ConnectionCallbacks owner, Bundle extras, long startTime) {
        this.owner = owner;
        this.extras = extras;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        final String googleAppId = ((AppContextHolder) owner.context).getAppMetadata().getGoogleAppId();

        final boolean isEmpty = TextUtils.isEmpty(googleAppId);

        if (isEmpty) {
            owner.applyConsent(this.extras, 0, this.startTime);
        } else {
            EventLogger logger = ((AppContextHolder) owner.context).logger;
            AppContextHolder.checkInitialized(logger);
            logger.infoLog.log("Using developer consent only; google app id found");
        }
    }
}

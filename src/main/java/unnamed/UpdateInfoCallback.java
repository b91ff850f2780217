/*
 * Turns update info into a flag that is emitted on the result channel together with that info. The
 * flag is true only when an immediate update intent exists (availability 2) or availability is 3,
 * and the configured MinimumVersionCode exceeds 130060100; every other case emits false.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.features.domain.CommonFeatureConfig;

import kotlin.Pair;

public final class UpdateInfoCallback implements ContentCallback {
    public final AppUpdateChecker checker;
    public final ResultChannel results;

    public UpdateInfoCallback(AppUpdateChecker checker, ResultChannel results) {
        this.checker = checker;
        this.results = results;
    }

    @Override // unnamed.ContentCallback
    public final Object invoke(Object obj) {
        ActionIntents appUpdateInfo = (ActionIntents) obj;
        AppUpdateChecker this$0 = this.checker;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ResultSink this_onAppUpdateInfo$delegate = this.results;
        Intrinsics.checkNotNullParameter(appUpdateInfo, "appUpdateInfo");
        boolean inProgress = true;
        boolean versionTooOld = false;
        int availability = appUpdateInfo.availability;
        boolean immediateAllowed = false;
        if (availability == 2) {
            // Validates the options before they are used for the lookup
            byte setProperties = (byte) ((byte) (0 | 1) | 2);
            if (setProperties != 3) {
                StringBuilder builder = new StringBuilder();
                if ((setProperties & 1) == 0) {
                    builder.append(" appUpdateType");
                }
                if ((setProperties & 2) == 0) {
                    builder.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
            }
            // The intent lookup runs only for availability 2, and a null result leaves
            // immediateAllowed false.
            immediateAllowed = appUpdateInfo.intentFor(new UpdateOptions(1)) != null;
        }
        if (availability != 3) {
            inProgress = false;
        }
        if (130060100 < ((Number) this$0.featureConfig.get(CommonFeatureConfig.MinimumVersionCode.INSTANCE)).intValue()) {
            versionTooOld = true;
        }
        // For example, availability 3 with a minimum of 130060200 emits TRUE, while availability 1
        // emits FALSE whatever the minimum.
        if (immediateAllowed || inProgress) {
            if (versionTooOld) {
                this_onAppUpdateInfo$delegate.emit(new Pair(Boolean.TRUE, appUpdateInfo));
                return Unit.INSTANCE;
            }
        }
        this_onAppUpdateInfo$delegate.emit(new Pair(Boolean.FALSE, appUpdateInfo));
        return Unit.INSTANCE;
    }
}

/*
 * Handles one callback value in a way chosen by kind, with receiver cast to match. Kind 0 turns an
 * NPVR quota API response into an NpvrQuota, and any other kind reacts to a device-limit event on
 * a PlayerFragment. Any throwable raised along the way is rethrown unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.DeviceLimitState;
import dk.soltanex.npvr.data.api.model.NpvrQuotaApiModel;
import dk.soltanex.npvr.domain.model.NpvrError;
import dk.soltanex.player.PlayerFragment;

import kotlin.NoWhenBranchMatchedException;

public final class ResponseHandler2 implements ContentCallback {
    public final int kind;
    public final Object receiver;

    public ResponseHandler2(int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            NpvrQuota npvrQuota;
            switch (this.kind) {
                case 0:
                    ApiResponse response = (ApiResponse) obj;
                    Intrinsics.checkNotNullParameter((NpvrRepository) this.receiver, "this$0");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // A successful response with an empty body yields null rather than an error;
                    // an unsuccessful one throws NpvrError.GetPvrQuota.
                    if (NpvrRepository.isSuccessful(response)) {
                        NpvrQuotaApiModel npvrQuotaApiModel = (NpvrQuotaApiModel) response.body;
                        if (npvrQuotaApiModel != null) {
                            npvrQuota = new NpvrQuota(npvrQuotaApiModel.getCurrentlyRecordedHours(), npvrQuotaApiModel.getRecordedHoursQuota(), 0);
                        } else {
                            npvrQuota = null;
                        }
                        return npvrQuota;
                    }
                    throw new NpvrError.GetPvrQuota();
                default:
                    Event event = (Event) obj;
                    PlayerFragment playerFragment = (PlayerFragment) this.receiver;
                    Intrinsics.checkNotNullParameter(playerFragment, "this$0");
                    DeviceLimitState deviceLimitState = (DeviceLimitState) event.value;
                    // Dismissed and LimitReached share one branch; any state outside these three,
                    // including null, throws NoWhenBranchMatchedException.
                    if (Intrinsics.areEqual(deviceLimitState, DeviceLimitState.Loading.INSTANCE)) {
                        playerFragment.c().k(null);
                    } else if (Intrinsics.areEqual(deviceLimitState, DeviceLimitState.Dismissed.INSTANCE) || Intrinsics.areEqual(deviceLimitState, DeviceLimitState.LimitReached.INSTANCE)) {
                        playerFragment.Y().finish();
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Checked exceptions raised by the branches pass through as they are and are not
            // wrapped in a RuntimeException.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is thrown unchanged; the method never returns,
        // and its return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

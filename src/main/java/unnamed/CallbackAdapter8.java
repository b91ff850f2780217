/*
 * Adapts one receiver object to several single-method callback interfaces, so one class can act as
 * consumer, mapper, predicate, activity-result handler, DRM provider or seek converter. The kind
 * value picks which receiver type accept and apply cast to, while the other methods ignore kind
 * and cast receiver directly. Each instance serves one role, so the receiver's runtime type must
 * match both the kind and whichever interface method is called; any mismatch fails with a
 * ClassCastException at the cast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResult;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dk.soltanex.asset.model.data.AssetType;
import dk.soltanex.media.info.PlaybackInformationHandler;
import dk.torletro.synopsis.SynopsisAction;
import dk.torletro.synopsis.SynopsisFragment;
import dk.torletro.synopsis.SynopsisIntent;
import dk.torletro.synopsis.SynopsisMode;

public final class CallbackAdapter8 implements ValueConsumer, DrmSessionManagerProvider, ValueMapper,
        BinarySearchSeeker.SeekTimestampConverter, ValuePredicate, ActivityResultHandler, SwipeRefreshLayout.f {

    /**
     * Selects the branch in accept and apply; values without a case of their own fall to the
     * default branch.
     */
    public final int kind;
    public final Object receiver;

    public CallbackAdapter8(int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        SynopsisFragment fragment = (SynopsisFragment) receiver;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SynopsisFragmentArgs synopsisFragmentArgs = (SynopsisFragmentArgs) fragment.navArgs.getValue();
        Intrinsics.checkNotNull(activityResult);
        // The fragment reloads only when activityResult.a equals 1; any other value leaves the
        // screen as it is. Asset id, type and mode come from the fragment's navigation arguments,
        // and the load is handed to postWhenStarted rather than run directly.
        if (activityResult.a == 1) {
            String assetId = synopsisFragmentArgs.getAssetId();
            Intrinsics.checkNotNullExpressionValue(assetId, "getAssetId(...)");
            AssetType assetType = synopsisFragmentArgs.getAssetType();
            Intrinsics.checkNotNullExpressionValue(assetType, "getAssetType(...)");
            SynopsisMode synopsisMode = synopsisFragmentArgs.getSynopsisMode();
            Intrinsics.checkNotNullExpressionValue(synopsisMode, "getSynopsisMode(...)");
            SynopsisAction.LoadViewState loadViewState = new SynopsisAction.LoadViewState(
                    assetId,
                    assetType,
                    synopsisMode,
                    8
            );
            fragment.postWhenStarted(new SynopsisIntent.Load(loadViewState));
        }
    }

    @Override
    public void accept(Object result) {
        // Kinds 0, 1 and 7 pass the value to a FunctionMapper or ValueHandler; every other kind
        // treats the receiver as a Function1.
        switch (this.kind) {
            case 0: {
                FunctionMapper mapper = (FunctionMapper) this.receiver;
                mapper.invoke(result);
                return;
            }
            case 1: {
                ValueHandler handler = (ValueHandler) this.receiver;
                handler.invoke(result);
                return;
            }
            case 7: {
                ValueHandler handler2 = (ValueHandler) this.receiver;
                handler2.invoke(result);
                return;
            }
            default: {
                Function1 this_function = (Function1) this.receiver;
                Intrinsics.checkNotNullParameter(this_function, "$tmp0");
                this_function.invoke(result);
                return;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind 3 returns a MappedResult from a FunctionMapper, kind 6 a Subscribable from a
        // PlaybackInformationHandler, and any other kind a Subscribable from a
        // SubscribableFactory; a null input is rejected before the receiver is called.
        switch (this.kind) {
            case 3: {
                FunctionMapper mapper = (FunctionMapper) this.receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (MappedResult) mapper.invoke(obj);
            }
            case 6: {
                PlaybackInformationHandler handler = (PlaybackInformationHandler) this.receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Subscribable) handler.invoke(obj);
            }
            default: {
                SubscribableFactory this_function = (SubscribableFactory) this.receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Subscribable) this_function.invoke(obj);
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        BooleanFunction this_function = (BooleanFunction) this.receiver;
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) this_function.invoke(obj)).booleanValue();
    }

    @Override
    public DrmSessionManager get(MediaItem it) {
        DefaultDrmSessionManager sessionManager = (DefaultDrmSessionManager) this.receiver;
        Intrinsics.checkNotNullParameter(sessionManager, "$sessionManager");
        Intrinsics.checkNotNullParameter(it, "it");
        return sessionManager;
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) this.receiver).getSampleNumber(timeUs);
    }
}

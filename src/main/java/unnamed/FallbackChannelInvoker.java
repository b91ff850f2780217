/*
 * Two-argument callback whose behaviour depends on the functionId given at construction. Id 0
 * treats the receiver as a FallbackModeViewModel and handles a channel plus a Boolean flag. Any
 * other id passes the first argument to the receiver as a SingleArgFunction and ignores the
 * second.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.fallback.FallbackModeViewModel;

public final class FallbackChannelInvoker implements Function2Result {
    public final int functionId;
    public final Object receiver;

    public FallbackChannelInvoker(int i, Object obj) {
        this.functionId = i;
        this.receiver = obj;
    }

    @Override // unnamed.Function2Result
    public final Object invoke2(Object obj, Object obj2) {
        switch (this.functionId) {
            case 0:
                FallbackChannel fallbackChannel = (FallbackChannel) obj;
                boolean booleanValue = (Boolean) obj2;
                FallbackModeViewModel fallbackModeViewModel = (FallbackModeViewModel) this.receiver;
                Intrinsics.checkNotNullParameter(fallbackModeViewModel, "this$0");
                Intrinsics.checkNotNullParameter(fallbackChannel, "fallbackChannel");
                // Nothing happens unless firstLoad is set. With a non-null, enabled modeSource,
                // the flag picks the store action: false starts casting the channel and true sends
                // Stop. Otherwise the channel is posted on eventSource, wrapped in an Event.
                if (fallbackModeViewModel.firstLoad) {
                    UiState uiState = fallbackModeViewModel.modeSource;
                    if (uiState != null && uiState.isEnabled()) {
                        StoreSubscriber storeSubscriber = fallbackModeViewModel.dispatcher;
                        if (!booleanValue) {
                            storeSubscriber.dispatch(new CastEvent.StartCastingPlayback(fallbackChannel));
                        } else {
                            storeSubscriber.dispatch(CastEvent.Stop.INSTANCE);
                        }
                    } else {
                        fallbackModeViewModel.eventSource.post(new Event<>(fallbackChannel));
                    }
                }
                return UnitResult.INSTANCE;
            default:
                ((SingleArgFunction) this.receiver).invoke(obj);
                return UnitResult.INSTANCE;
        }
    }
}

/*
 * One callback whose action is chosen by kind, with target as the object it works on. Kind 0
 * parses an ApiResponse through the live TV program client, and kind 1 tests whether the target
 * collection contains the input. Kind 2 closes the player view and plays the event's
 * PlaybackRequest, and any other kind logs the Throwable and emits a Dismiss effect. The target
 * and input must match the kind, or the casts throw ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.player.PlayerFragment;
import dk.torletro.content.models.program.network.LiveTvProgramSectionDataApiClient;

import java.util.Collection;

public final class ProxyFunction implements ContentCallback {
    public final int kind;
    public final Object target;

    public ProxyFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LiveTvProgramSectionDataApiClient.parseResponse((LiveTvProgramSectionDataApiClient) this.target, (ApiResponse) obj);
            case 1:
                return Boolean.valueOf(((Collection) this.target).contains(obj));
            case 2:
                Event event = (Event) obj;
                PlayerFragment playerFragment = (PlayerFragment) this.target;
                Intrinsics.checkNotNullParameter(playerFragment, "this$0");
                // The Close action is sent before play is called, so the current player closes
                // before the new request starts.
                playerFragment.getPlayerViewModel().onUserAction(UserAction.Close.INSTANCE);
                playerFragment.play((PlaybackRequest) event.content);
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) obj;
                PlayerViewModel playerViewModel = (PlayerViewModel) this.target;
                Intrinsics.checkNotNullParameter(playerViewModel, "this$0");
                PlayerViewModel.logError(th);
                playerViewModel.uiEffects.emit(new Event<>(PlayerViewModel.UiEffect.Dismiss.INSTANCE));
                return Unit.INSTANCE;
        }
    }
}

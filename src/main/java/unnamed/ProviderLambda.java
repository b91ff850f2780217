/*
 * Zero-argument provider whose branch is picked by the id given at construction, and the meaning
 * of value depends on that id. Depending on the branch, it clears a sheet flag, resolves an
 * InjectedService from a Koin scope, returns a stored SessionJob, runs a PendingAction, chooses a
 * controls delegate for a playback fragment, or makes a tracking call on a RootPageViewModel.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.play.controls.PlaybackControlsFragment;
import dk.torletro.settings.ui.RootPageViewModel;

import kotlin.NoWhenBranchMatchedException;

import org.koin.core.scope.Scope;

public final class ProviderLambda implements ComposeNodeFactory {
    private final int id;
    private final Object value;

    public ProviderLambda(int i, Object obj) {
        this.id = i;
        this.value = obj;
    }

    @Override // unnamed.ComposeNodeFactory
    public final Object invoke() {
        Object controls;
        switch (this.id) {
            case 0:
                MutableValue mutableValue = (MutableValue) this.value;
                Intrinsics.checkNotNullParameter(mutableValue, "$showSheet");
                mutableValue.setValue(Boolean.FALSE);
                return UnitResult.INSTANCE;
            case 1:
                Scope scope = (Scope) this.value;
                Intrinsics.checkNotNullParameter(scope, "$this_single");
                // The result of scope.b for the InjectedService class reference is cast to
                // InjectedService, so a value of another type fails here.
                return (InjectedService) scope.b(null, ReflectionHolder.factory.classReference(InjectedService.class), null);
            case 2:
                return (SessionJob) this.value;
            case 3:
                ((PendingAction) this.value).invoke();
                return UnitResult.INSTANCE;
            case 4:
                PlaybackControlsFragment playbackControlsFragment = (PlaybackControlsFragment) this.value;
                Intrinsics.checkNotNullParameter(playbackControlsFragment, "this$0");
                PlayerType playerType = playbackControlsFragment.getViewModel().state.playerType;
                Intrinsics.checkNotNullParameter(playerType, "playerType");
                // Primary is matched by equality with its singleton and Secondary by type, so any
                // Secondary instance gives a SecondaryControlsDelegate. Any other player type
                // throws NoWhenBranchMatchedException.
                if (playerType.equals(PlayerType.Primary.INSTANCE)) {
                    controls = new PrimaryControlsDelegate();
                } else if (playerType instanceof PlayerType.Secondary) {
                    controls = new SecondaryControlsDelegate();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return controls;
            default:
                RootPageViewModel rootPageViewModel = (RootPageViewModel) this.value;
                Intrinsics.checkNotNullParameter(rootPageViewModel, "$rootPageViewModel");
                rootPageViewModel.tracker.track();
                return UnitResult.INSTANCE;
        }
    }
}

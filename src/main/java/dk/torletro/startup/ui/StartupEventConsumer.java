package dk.torletro.startup.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

import dk.soltanex.router.StartupScreenFactory;
import dk.torletro.base.utils.Hash;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.d;

import unnamed.CrashReporter;
import unnamed.DeferredValue;
import unnamed.ListFactory;
import unnamed.LiveEvent;
import unnamed.LogoutUseCase2;
import unnamed.ProceedAction;
import unnamed.StartupEvent;
import unnamed.StartupRouter;
import unnamed.ValueConsumer;

/**
 * Handles each startup event: Navigate routes onward, Proceed continues the flow, and any other
 * event type throws.
 */
public final class StartupEventConsumer implements ValueConsumer {
    public final StartupFragment fragment;
    public final int eligibility;

    public StartupEventConsumer(StartupFragment startupFragment, int i) {
        this.fragment = startupFragment;
        this.eligibility = i;
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object value) {
        LiveEvent event = (LiveEvent) value;
        StartupFragment startupFragment = this.fragment;
        Intrinsics.checkNotNullParameter(startupFragment, "this$0");
        StartupEvent startupEvent = (StartupEvent) event.content;
        if (startupEvent instanceof StartupEvent.Navigate) {
            // Routing is skipped while H is null or the fragment has no activity; the event is
            // then dropped without retry.
            if (startupFragment.H != null) {
                StartupFragment.AnimationState animationState = startupFragment.newAnimationState(this.eligibility);
                FragmentActivity activity = startupFragment.getActivity();
                if (activity != null) {
                    ((StartupRouter) ((DeferredValue) startupFragment.startupRouter).getValue()).route(activity, animationState);
                }
            }
            return;
        }
        if (!(startupEvent instanceof StartupEvent.Proceed)) {
            throw new NoWhenBranchMatchedException();
        }
        // screenArgs must be set before any Proceed event arrives; otherwise this throws an
        // uninitialized-property error naming "args".
        StartupScreenFactory.StartScreenArgs startScreenArgs = startupFragment.screenArgs;
        if (startScreenArgs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("args");
            throw null;
        }
        if (startScreenArgs.isLoginFlow) {
            Object configProvider = startupFragment.configProvider;
            // The crash reporter gets a hashed digest of the user id, never the raw id.
            CrashReporter.getInstance().setUserId(Hash.digest(((LogoutUseCase2) ((DeferredValue) configProvider).getValue()).getUserId()));
            // The background closure is launched and not awaited, so ProceedAction below runs
            // without waiting for it.
            if (((LogoutUseCase2) ((DeferredValue) configProvider).getValue()).isEnabled()) {
                ListFactory.launch(d.b(), null, null, new StartupFragmentOnEventClosure3(startupFragment, null), 3);
            }
        }
        // Runs for every Proceed event, login flow or not.
        new ProceedAction(startupFragment, this.eligibility).invoke();
    }
}

/*
 * Reacts to one-shot startup events from a LiveData stream on behalf of the startup fragment. The
 * eligibility value fixed at construction feeds both the animation state used for routing and the
 * proceed step. Every event this observer handles therefore uses the same value. The router, the
 * user repository and the crash reporter are looked up through Koin or a singleton at the moment
 * of use, not held as fields.
 */
package dk.torletro.startup.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import dk.soltanex.router.StartupScreenFactory;
import dk.torletro.base.utils.Hash;

import kotlin.NoWhenBranchMatchedException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import org.koin.java.KoinJavaComponent;

import unnamed.AnimationState;
import unnamed.CrashReporter;
import unnamed.Event;
import unnamed.ProceedAction;
import unnamed.StartupEvent;
import unnamed.StartupRouter;
import unnamed.UserInfoRepository;

/**
 * Handles each startup event once: Navigate routes onward, Proceed continues the flow, NoNetwork
 * and Failure show the offline panel.
 */
public final class StartupEventConsumer implements Observer<Event<StartupEvent>> {
    public final StartupFragment fragment;
    public final int eligibility;

    public StartupEventConsumer(StartupFragment startupFragment, int eligibility) {
        this.fragment = startupFragment;
        this.eligibility = eligibility;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Event<StartupEvent> event) {
        StartupFragment startupFragment = this.fragment;
        Intrinsics.checkNotNullParameter(startupFragment, "this$0");
        // A null from take ends the call with no effect.
        StartupEvent startupEvent = event.take();
        if (startupEvent == null) {
            return;
        }
        if (startupEvent instanceof StartupEvent.Navigate) {
            // Routing is skipped while the fragment has no view or no activity; the event is
            // then dropped without retry.
            if (startupFragment.getView() != null) {
                AnimationState animationState = startupFragment.newAnimationState(this.eligibility);
                FragmentActivity activity = startupFragment.getActivity();
                if (activity != null) {
                    KoinJavaComponent.<StartupRouter>get(StartupRouter.class).route(activity, animationState);
                }
            }
            return;
        }
        if (startupEvent instanceof StartupEvent.NoNetwork || startupEvent instanceof StartupEvent.Failure) {
            startupFragment.showOffline();
            return;
        }
        // Any StartupEvent subtype not handled above fails with NoWhenBranchMatchedException
        // instead of being ignored.
        if (!(startupEvent instanceof StartupEvent.Proceed)) {
            throw new NoWhenBranchMatchedException();
        }
        StartupScreenFactory.StartScreenArgs startScreenArgs = startupFragment.getArgs();
        if (startScreenArgs.isLoginFlow()) {
            String userId = KoinJavaComponent.<UserInfoRepository>get(UserInfoRepository.class).getUserId();
            if (userId != null) {
                // Only the SHA-256 hex digest of the user id is given to the crash reporter. A
                // null id skips this step.
                CrashReporter.getInstance().setUserId(Hash.sha256Hex(userId));
            }
            // The closure runs in a new MainScope that nothing here cancels, so it is not bound to
            // the fragment's lifecycle.
            BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new StartupFragmentOnEventClosure3(startupFragment));
        }
        // This runs for every Proceed event, in the login flow or not, after the login-only steps
        // above have been started.
        new ProceedAction(startupFragment, this.eligibility).invoke();
    }
}

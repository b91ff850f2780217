/*
 * Single no-argument callable whose behaviour is picked by an integer kind, each case casting the
 * stored target to the type that case needs. Kinds 0 to 5 have their own cases; any other value
 * treats the target as a navigation router and disables it. Side-effect cases return Unit, the
 * rest return a value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

import dk.torletro.navigation.MainNavigationFragment;
import dk.torletro.settings.ui.manageaccount.inhome.InHomeViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class DispatchLambda implements Function0Result {
    /**
     * Selects the case in invoke and must agree with the runtime type of target, otherwise the
     * cast in that case throws ClassCastException.
     */
    public final int kind;

    public final Object target;

    public DispatchLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableState state = (MutableState) this.target;
                // Flips the boolean held in the state.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }
            case 1: {
                ((io.ktor.client.engine.b) this.target).R().getClass();
                SchedulerDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
                return IoDispatcher.INSTANCE;
            }
            case 2: {
                InHomeViewModel viewModel = (InHomeViewModel) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                viewModel.emitPeriodDays();
                return Unit.INSTANCE;
            }
            case 3: {
                Object[] parameters = new Object[1];
                Fragment fragment = (MainNavigationFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The result of fragment.Y() is held only weakly, so the returned one-element list
                // does not keep it from being collected.
                parameters[0] = new WeakReference<>(fragment.Y());
                return ListFactory.listOf(parameters);
            }
            case 4: {
                ValueHolder holder = (ValueHolder) this.target;
                ValueHandler handler = holder.handler;
                Object value = holder.value;
                // A holder whose value was never set is rejected before the handler sees it.
                if (value == null) {
                    throw new IllegalArgumentException("Value should be initialized");
                }
                return handler.handle(holder, value);
            }
            case 5: {
                // drops an empty first and an empty last entry
                ArrayList lines = (ArrayList) this.target;
                // For ["", "a", ""], start is 1 and end is lastIndex 2, giving ["a"]; a lone empty
                // entry gives EmptyList. The result is a subList view backed by the same
                // ArrayList, not a copy.
                return lines.isEmpty() || (lines.size() == 1 && ((CharSequence) lines.get(0)).length() == 0) ? EmptyList.INSTANCE
                        : lines.subList(((CharSequence) CollectionsKt.first(lines)).length() == 0 ? 1 : 0,
                        ((CharSequence) CollectionsKt.last(lines)).length() == 0 ? ListUtils.lastIndex(lines) : 1 + ListUtils.lastIndex(lines));
            }
            default: {
                NavigationRouter router = (NavigationRouter) this.target;
                Intrinsics.checkNotNullParameter(router, "$navigationRouter");
                // Any kind above 5 lands here and disables the router.
                router.setEnabled(false);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Runnable that carries out one of three small actions, chosen by the kind code given at
 * construction, on a target it casts to the type that action needs. Kind 0 writes -1 into field n
 * of the target, kind 1 passes the target to a static PreloadMediaSource method, and any other
 * kind calls n0(0) on a fragment's recycler view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

import dk.torletro.navigation.ui.viewall.ViewAllContentFragment;

public final class ActionRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ((androidx.mediarouter.media.c.c_2) target).n = -1;
                return;
            }
            case 1: {
                PreloadMediaSource.c((PreloadMediaSource) target);
                return;
            }
            default: {
                ViewAllContentFragment fragment = (ViewAllContentFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ListScreenBinding binding =
                        fragment.binding;
                // A null binding raises Kotlin's uninitialized-property exception naming
                // "binding", so the list is never touched.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.recyclerView.n0(0);
                return;
            }
        }
    }
}

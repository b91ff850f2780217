/*
 * Runs one of two dialog composables with a captured presenter and changed flags, chosen by kind:
 * 0 shows ErrorDialog and any other value shows OkDialog. The composer arrives as the first invoke
 * argument, and both branches return Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.dialog.ErrorDialogKt;
import dk.soltanex.dialog.OkDialogKt;

public final class DialogLambda implements Function2Result {
    public final int kind;public final DialogPresenter presenter;
    public final int changedFlags;

    public DialogLambda(DialogPresenter presenter, int changedFlags, int kind) {this.kind = kind;
        this.presenter = presenter;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a)o0;((Integer)o1).intValue();
        DialogPresenter presenter;
        switch (this.kind) {case 0:
                presenter = this.presenter;Intrinsics.checkNotNullParameter(presenter, "$presenter");
                // The flags get bit 0 set before interleaving, the same way in both branches.
                ErrorDialogKt.ErrorDialog(presenter, composer, ComposeFlags.interleaveBits(this.changedFlags | 1));
                return Unit.INSTANCE;default:presenter = this.presenter;Intrinsics.checkNotNullParameter(presenter, "$presenter");
                OkDialogKt.OkDialog(presenter, composer, ComposeFlags.interleaveBits(this.changedFlags | 1));
                return Unit.INSTANCE;}
    }
}

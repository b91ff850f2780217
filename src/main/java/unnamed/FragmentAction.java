/*
 * Callback that acts on its fragment according to kind: kind 0 treats it as a
 * DelegatedLoginFragment and cancels its view model, and any other kind treats it as a
 * PositiveNegativeFragmentDialog and dismisses it. Both paths return Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

import dk.soltanex.dialog.fragments.PositiveNegativeFragmentDialog;
import dk.torletro.auth.ui.fragments.delegated.DelegatedLoginFragment;

public final class FragmentAction implements ComposeNodeFactory {
    public final int kind;
    public final Fragment fragment;

    public FragmentAction(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Unit result;
        switch (kind) {
            case 0:
                // The kind must match the fragment's type, since a mismatched fragment throws
                // ClassCastException in either branch.
                DelegatedLoginFragment loginFragment = (DelegatedLoginFragment)fragment;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                loginFragment.getViewModel().cancel();
                result = Unit.INSTANCE;
                break;
            default:
                BaseDialogFragment dialogFragment = (PositiveNegativeFragmentDialog)fragment;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.dismissInternal(false, false);
                result = Unit.INSTANCE;
                break;
        }

        return result;
    }
}

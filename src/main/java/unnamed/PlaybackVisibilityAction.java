/*
 * Function object that sets the fragment's controls view to VISIBLE (0) only when the passed
 * Boolean and the stored visible flag are both true. Otherwise it sets INVISIBLE (4), which hides
 * the controls but keeps their layout space.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.player.ui.LiveTvControlsFragment;
import dk.torletro.play.controls.PlaybackControlsFragment;

public final class PlaybackVisibilityAction implements zd2 {
    public final boolean visible;
    public final LiveTvControlsFragment fragment;

    public PlaybackVisibilityAction(boolean type, LiveTvControlsFragment fragment) {
        this.visible = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean flag = (Boolean) value;
        PlaybackControlsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // value must be a non-null Boolean, because unboxing null throws here.
        if (flag && visible) {
            ((PlaybackControlsBinding) fragment.getBinding()).controls.setVisibility(0);
        } else {
            ((PlaybackControlsBinding) fragment.getBinding()).controls.setVisibility(4);
        }

        return qk6.a;
    }
}

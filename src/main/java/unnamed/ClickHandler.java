/*
 * Routes a click to one of two actions by the kind value. With kind 0 the target is a
 * ChannelShopWebActivity and the click runs its back handling. With any other kind the target is a
 * LiveTvControlsFragment, and the click creates a PlayerBottomSheetDialogFragment and hands it the
 * fragment's t() result along with the dialog's class name.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import dk.soltanex.player.ui.LiveTvControlsFragment;
import dk.torletro.channelshop.ui.ChannelShopWebActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        // Only 0 is tested, so every other kind falls to the default branch. A target whose type
        // doesn't match its kind fails the cast with ClassCastException.
        switch (kind) {
            case 0:
                int i = ChannelShopWebActivity.INITIAL_VALUE;
                ChannelShopWebActivity channelShopWebActivity = (ChannelShopWebActivity) obj;
                Intrinsics.checkNotNullParameter(channelShopWebActivity, "this$0");
                channelShopWebActivity.onBackPressed();
                return;
            default:
                LiveTvControlsFragment liveTvControlsFragment = (LiveTvControlsFragment) obj;
                Intrinsics.checkNotNullParameter(liveTvControlsFragment, "this$0");
                PlayerBottomSheetDialogFragment playerBottomSheetDialogFragment = new PlayerBottomSheetDialogFragment();
                playerBottomSheetDialogFragment.p0(liveTvControlsFragment.t(), PlayerBottomSheetDialogFragment.class.getName());
                return;
        }
    }
}

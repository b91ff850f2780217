/*
 * Pads a view's top by the status-bar inset height so its content starts below the status bar.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.WindowInsets;

import dk.torletro.channelshop.ui.ChannelShopWebActivity;

public final class ChannelShopInsetsListener
implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Reading the static field makes sure the activity class is loaded.
        int initialValue = ChannelShopWebActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        // Replaces any existing padding, so left, right and bottom become 0.
        view.setPadding(0, windowInsets.getInsets(WindowInsets.Type.statusBars()).top, 0, 0);
        // The insets are passed back unchanged.
        return windowInsets;
    }
}

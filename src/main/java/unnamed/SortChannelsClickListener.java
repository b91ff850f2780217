/*
 * Click listener that asks the bound SortChannelsFragment's view model to load channels on every
 * click, whatever view was clicked. If the fragment is null, the Kotlin null check throws first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import dk.torletro.tvuniverse.sortchannels.SortChannelsFragment;

public final class SortChannelsClickListener implements View.OnClickListener {
    public final SortChannelsFragment fragment;

    public SortChannelsClickListener(SortChannelsFragment sortChannelsFragment) {
        this.fragment = sortChannelsFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        this.fragment.getViewModel().loadChannels();
    }
}

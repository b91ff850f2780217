/*
 * Click listener that reads the owner's current item as a SeasonSelectorItem. If an item is set,
 * it passes a UIEvent.ItemClicked carrying that item's action to eventFlow.e. A click with no item
 * does nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import dk.torletro.synopsis.ui.UIEvent;

public final class ItemClickListener2 implements View.OnClickListener {
    public final ItemOwner owner;
    public final kotlinx.coroutines.flow.d eventFlow;

    public ItemClickListener2(ItemOwner itemOwner, kotlinx.coroutines.flow.d eventFlow) {
        this.owner = itemOwner;
        this.eventFlow = eventFlow;
    }

    @Override
    public final void onClick(View view) {
        ItemViewHolder episodesViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(episodesViewHolder, "this$0");
        kotlinx.coroutines.flow.d eventFlow = this.eventFlow;
        Intrinsics.checkNotNullParameter(eventFlow, "$eventFlow");
        // The cast happens at click time, so an item of another type throws ClassCastException
        // here.
        SeasonSelectorItem item = (SeasonSelectorItem) episodesViewHolder.item;
        if (item != null) {
            eventFlow.e(new UIEvent.ItemClicked(item.action));
        }
    }
}

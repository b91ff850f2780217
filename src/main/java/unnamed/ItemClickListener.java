/*
 * Click listener bound to one item string. On each click it passes that string to the owner's
 * callback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemListAdapter.Owner owner;
    public final String item;
    public ItemClickListener(ItemListAdapter.Owner owner, String item) {
        this.owner = owner;
        this.item = item;
    }
    @Override
    public final void onClick(View view) {
        ItemListAdapter.Owner owner = this.owner;
        // Throws if the owner is null, before the callback is read.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        String item = this.item;
        zd2 callback = owner.callback;
        callback.invoke(item);
    }
}

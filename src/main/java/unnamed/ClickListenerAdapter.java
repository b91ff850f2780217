/*
 * Click listener for a search result view holder: on each click it reads the holder's item and, if
 * one is set, hands it to the stored callback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final SearchResultHeaderDelegate.SearchResultViewHolder owner;
    public final ContentCallback listener;

    public ClickListenerAdapter(SearchResultHeaderDelegate.SearchResultViewHolder owner, ContentCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        SearchResultHeaderDelegate.SearchResultViewHolder vh = this.owner;
        Intrinsics.checkNotNullParameter(vh, "this$0");
        ContentCallback cb = this.listener;
        Intrinsics.checkNotNullParameter(cb, "$listener");
        // The item is read at click time, not at construction, so the callback gets whatever the
        // holder holds when clicked; with no item the click does nothing.
        Object item = vh.item;
        if (item != null) {
            cb.invoke(item);
        }
    }
}

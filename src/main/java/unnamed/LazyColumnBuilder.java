/*
 * Fills a Compose lazy column, with content picked by the mode each constructor sets. Mode 0 adds
 * one indexed item per list element and hands the list, the stored index and the selection
 * callback to the generated item content. Mode 1 adds five fixed-order items, where the index
 * feeds a section item and the context and view model feed a logout item. The two untyped fields
 * hold different types per mode, so invoke must cast them to match the mode.
 */
package unnamed;

import android.content.Context;

import dk.soltanex.bottomsheet.BottomSheetListSelectorKt$BottomSheetListSelector$lambda$5$lambda$4$lambda$3$lambda$2$$inlined$itemsIndexed$default$2;
import dk.soltanex.bottomsheet.BottomSheetListSelectorKt$BottomSheetListSelector$lambda$5$lambda$4$lambda$3$lambda$2$$inlined$itemsIndexed$default$3;
import dk.torletro.subscriptions.ui.LogoutButtonItem;
import dk.torletro.subscriptions.ui.SubscriptionsSectionItem;
import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel;

import java.util.List;

public final class LazyColumnBuilder implements ContentCallback {
    public final int index;
    /**
     * Holds a List in mode 0 and a Context in mode 1; invoke casts it back according to mode.
     */
    public final Object items;
    /**
     * Holds a Function2Result in mode 0 and a SubscriptionsViewModel in mode 1.
     */
    public final Object callback;
    public final int mode;

    public LazyColumnBuilder(List list, int i, Function2Result function2Result) {
        this.mode = 0;
        this.items = list;
        this.index = i;
        this.callback = function2Result;
    }

    public LazyColumnBuilder(int i, Context context, SubscriptionsViewModel subscriptionsViewModel) {
        this.mode = 1;
        this.index = i;
        this.items = context;
        this.callback = subscriptionsViewModel;
    }

    @Override // unnamed.ContentCallback
    public final Object invoke(Object obj) {
        final androidx.compose.foundation.lazy.c LazyColumn = (androidx.compose.foundation.lazy.c) obj;
        switch (this.mode) {

            case 0:
                pw2.f("$items", this.items);
                final Function2Result onItemSelected = (Function2Result) this.callback;
                pw2.f("$onItemSelected", onItemSelected);
                pw2.f("$this$LazyColumn", LazyColumn);
                final List list = (List) this.items;
                // The item count is list.size(), so an empty list adds nothing; the key factory
                // and the item content both read the same list, and the content also receives the
                // stored index and callback.
                LazyColumn.d(list.size(), null, new BottomSheetListSelectorKt$BottomSheetListSelector$lambda$5$lambda$4$lambda$3$lambda$2$$inlined$itemsIndexed$default$2(list), new androidx.compose.runtime.internal.a(-1091073711, new BottomSheetListSelectorKt$BottomSheetListSelector$lambda$5$lambda$4$lambda$3$lambda$2$$inlined$itemsIndexed$default$3(list, this.index, onItemSelected), true));
                return qk6.a;
            // Any mode other than 0 ends up here, though only the second constructor sets a
            // non-zero mode (1).
            default:
                Context context = (Context) this.items;
                pw2.f("$context", context);
                final SubscriptionsViewModel subscriptionsViewModel = (SubscriptionsViewModel) this.callback;
                pw2.f("$this$LazyColumn", LazyColumn);
                // Items appear in the column in call order: two fixed items, the section item
                // built from the index, another fixed item, then the logout item.
                LazyColumn.a(null, null, ComposableLambdas.firstItem);
                LazyColumn.a(null, null, ComposableLambdas.secondItem);
                LazyColumn.a(null, null, new androidx.compose.runtime.internal.a(-179454068, new SubscriptionsSectionItem(this.index), true));
                LazyColumn.a(null, null, ComposableLambdas.thirdItem);
                LazyColumn.a(null, null, new androidx.compose.runtime.internal.a(390817738, new LogoutButtonItem(context, subscriptionsViewModel), true));
                return qk6.a;
        }
    }
}

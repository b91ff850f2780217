/*
 * Handles a fragment result for the season selector. It reads the selected index from the result
 * bundle, picks the matching season item from the data model, and posts that item's action to the
 * synopsis fragment as an ItemClicked event through postWhenStarted.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import dk.torletro.synopsis.SynopsisFragment;
import dk.torletro.synopsis.ui.UIEvent;
import dk.torletro.synopsis.ui.rows.season.selector.SeasonSelectorDataModel;
import dk.torletro.synopsis.ui.rows.season.selector.item.SeasonSelectorItemDataModel;

import java.util.Collection;

public final class SeasonSelectedListener implements Function2Result
{
    public final SeasonSelectorDataModel dataModel;
    public final SynopsisFragment fragment;
    
    public SeasonSelectedListener(final SeasonSelectorDataModel dataModel, final SynopsisFragment fragment) {
        this.dataModel = dataModel;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke2(final Object o, final Object o2) {
        final String requestKey = (String)o;
        final Bundle bundle = (Bundle)o2;
        final SeasonSelectorDataModel dataModel = this.dataModel;
        final SynopsisFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(dataModel, "$dataModel");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // getInt returns 0 when RESULT_KEY_SELECTED_INDEX is absent, so a missing key picks the
        // first season.
        final int selectedIndex = bundle.getInt("RESULT_KEY_SELECTED_INDEX");
        final Collection values = dataModel.getItems().values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        // The request key takes no part in the choice. The value at selectedIndex in the list
        // built from the item map's values supplies the action.
        fragment.postWhenStarted(new UIEvent.ItemClicked(((SeasonSelectorItemDataModel)kotlin.collections.d.A0((Iterable)values).get(selectedIndex)).getAction()));
        return Unit.INSTANCE;
    }
}

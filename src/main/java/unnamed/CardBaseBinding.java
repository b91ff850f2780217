/*
 * Builds on PlainBinding, with the first of the given views as its root, and tags all the views to
 * this binding; viewsWithIds is null because no view needs a field.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of content_presenter_card_base, as the Android build would generate it: its views, no expressions. */
public class CardBaseBinding extends PlainBinding {
    public static final SparseIntArray viewsWithIds = null;

    public CardBaseBinding(DataBindingComponent bindingComponent, View[] views) {
        super(bindingComponent, views[0]);
        setRootTag(views);
    }
}

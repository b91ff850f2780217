/*
 * Passes the inflated root to PlainBinding and tags it, as the landscape card does.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of content_presenter_card_portrait, as the Android build would generate it: its root, no expressions. */
public class CardPortraitBinding extends PlainBinding {
    public CardPortraitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

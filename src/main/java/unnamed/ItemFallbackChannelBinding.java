/*
 * Apart from passing the component and root to PlainBinding, its only step is the setRootTag call
 * on the root.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of item_fallback_channel, as the Android build would generate it: its root, with no bound views. */
public class ItemFallbackChannelBinding extends PlainBinding {
    public ItemFallbackChannelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

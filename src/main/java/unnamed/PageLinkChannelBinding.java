/*
 * Binds nothing itself; the constructor tags the root view with this binding so it can be
 * retrieved from that view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of presenter_pagelink_channel, as the Android build would generate it: its root, no expressions. */
public class PageLinkChannelBinding extends PlainBinding {
    public PageLinkChannelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

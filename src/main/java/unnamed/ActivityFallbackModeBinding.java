/*
 * Wraps an inflated activity_fallback_mode root: the base binding receives it, and then setRootTag
 * is called on that root.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of activity_fallback_mode, as the Android build would generate it: its root, with no bound views. */
public class ActivityFallbackModeBinding extends PlainBinding {
    public ActivityFallbackModeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

/*
 * Landscape variant that adds no fields or behaviour of its own; everything comes from
 * FragmentContentInfoBindingImpl.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/** Data binding of the landscape fragment_content_info, as the Android build would generate it: it binds its root only. */
public class FragmentContentInfoBindingLandImpl extends FragmentContentInfoBindingImpl {
    public FragmentContentInfoBindingLandImpl(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView channelLogo,
                                              ConstraintLayout contentInfoRoot, ImageView image, TextView subtitle, TextView title) {
        // Every argument is forwarded unchanged, so the landscape binding exposes the same view
        // fields as the portrait one.
        super(bindingComponent, root, localFieldCount, channelLogo, contentInfoRoot, image, subtitle, title);
    }
}

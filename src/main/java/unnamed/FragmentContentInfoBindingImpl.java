/*
 * Holds the content-info views that the caller found and passed in: a channel logo, an image, a
 * title and a subtitle inside a root constraint layout. Each is kept in a final field, next to a
 * public dirty-flag word.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/** Data binding of fragment_content_info, as the Android build would generate it: the playing content's logo, image, title and subtitle. */
public class FragmentContentInfoBindingImpl extends PlainBinding {
    public long dirtyFlags;
    public final ImageView channelLogo;
    public final ConstraintLayout contentInfoRoot;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView title;

    public FragmentContentInfoBindingImpl(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView channelLogo,
                                          ConstraintLayout contentInfoRoot, ImageView image, TextView subtitle, TextView title) {
        // The parent gets only the component and the root; each view is kept exactly as passed in.
        super(bindingComponent, root);
        this.channelLogo = channelLogo;
        this.contentInfoRoot = contentInfoRoot;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }
}

/*
 * Abstract data-binding holder for an item view with cover and logo images, a title, a subtitle
 * and a container view. It also carries binding variables for an image loader, fallback and
 * placeholder drawables, and tint and background colours.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemViewHolder2 extends cr6 {
    public static final int DEFAULT_TYPE = 0;
    public final ImageView coverImage;
    public ImageLoader imageLoader;
    public final ImageView logoImage;
    public final TextView subtitleView;
    public final TextView titleView;

    public ItemViewHolder2(DataBindingComponent lifecycleOwner, View view, ImageView coverImage, ImageView logoImage, TextView titleView, TextView subtitleView, View container) {
        // The first super argument is fixed at 0, and the binding component is passed last.
        super(0, view, lifecycleOwner);
        this.coverImage = coverImage;
        this.logoImage = logoImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
    }

    public final View container;
    /**
     * The constructor leaves the image loader, drawables and colours unset, so they start as null.
     */
    public Drawable fallback;
    public Drawable placeholder;
    public Integer tintColor;
    public Integer backgroundColor;

}

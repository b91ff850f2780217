/*
 * Looks up a promo card's image, title and rental label by id once, at construction, and tags the
 * root view. inflate builds a card laid out for its parent without attaching it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import yiuo.mobile.tv.R;

/**
 * Data binding of content_presenter_promo_card, as the data-binding build would generate it: the
 * card's picture, title and rental mark, which the promo viewer's adapter fills.
 */
public class PromoCardBinding extends PlainBinding {
    public final View root;
    public final ImageView image;
    public final TextView title;
    public final TextView rentalLabel;

    public PromoCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.root = root;
        // findViewById returns null for an id that the layout lacks, so a layout must contain all
        // three ids.
        this.image = root.findViewById(R.id.image);
        this.title = root.findViewById(R.id.title);
        this.rentalLabel = root.findViewById(R.id.rentalLabel);
        setRootTag(root);
    }

    /** A new card, laid out for the parent that it is added to. */
    public static PromoCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout params, and PromoCardViewAdapter
        // adds the view to the pager itself. No binding component is passed.
        return new PromoCardBinding(null, inflater.inflate(R.layout.content_presenter_promo_card, parent, false));
    }
}

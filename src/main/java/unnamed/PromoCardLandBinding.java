/*
 * Reuses the default card's lookups unchanged, so the landscape layout has to keep the same view
 * ids.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of the landscape content_presenter_promo_card: the same views as the default card's. */
public class PromoCardLandBinding extends PromoCardBinding {
    public PromoCardLandBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}

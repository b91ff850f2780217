/*
 * Abstract data-binding holder for a card item layout that keeps the bound CardView and an item
 * model field, declaring one local field to ViewDataBinding.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.cardview.widget.CardView;

public abstract class CardItemViewHolder extends ViewDataBinding {
    public CardItemModel itemModel;
    public final CardView cardView;
    public CardItemViewHolder(BindingComponent bindingComponent, View view, CardView cardView) {
        super(bindingComponent, view, 1);
        this.cardView = cardView;
    }
}

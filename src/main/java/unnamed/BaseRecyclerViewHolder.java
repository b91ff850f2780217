/*
 * Base for data-binding layouts that hold an ImageView and a RecyclerView; each subclass decides
 * in bind how a BoundItem fills those views.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder extends ViewDataBinding {
    public final ImageView imageView;
    /**
     * Public and mutable, and the constructor leaves it null, so code that reads it must handle a
     * holder that was never given an item.
     */
    public BoundItem item;
    public final RecyclerView recyclerView;

    public BaseRecyclerViewHolder(DataBindingComponent lifecycle, View view, ImageView imageView, RecyclerView recyclerView) {
        // The local field count argument is always 0 for every subclass.
        super(lifecycle, view, 0);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    public abstract void bind(BoundItem item);
}

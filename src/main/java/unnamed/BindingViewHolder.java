/*
 * Abstract data-binding base for list rows that keeps the owning RecyclerView and the bound
 * ListPresenter; subclasses implement bindItem to push one item into their views.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingViewHolder extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public ListPresenter item;

    public BindingViewHolder(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void bindItem(ListPresenter item);
}

/*
 * Abstract data binding over a layout holding one image view and one recycler list. It registers
 * no observable fields with the base class. Subclasses implement bindData to push a
 * SessionRepository into the views; the binding field stays null until something sets it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemViewHolder extends ViewDataBinding {
    public SessionRepository binding;
    public final ImageView imageView;
    public final RecyclerView recyclerView;

    public BaseItemViewHolder(DataBindingComponent localLifecycleOwner, View view, ImageView imageView, RecyclerView recyclerView) {
        super(localLifecycleOwner, view, 0);
        this.recyclerView = recyclerView;
        this.imageView = imageView;
    }

    public abstract void bindData(SessionRepository sessionRepository);
}

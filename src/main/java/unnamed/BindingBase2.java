/*
 * Data-binding base that holds one presenter item and passes its constructor arguments to the
 * superclass in a different order.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class BindingBase2 extends ViewDataBinding {
    public ContentPresenter item;

    public BindingBase2(int index, View itemView, Object binding) {
        super(binding, itemView, index);
    }
}

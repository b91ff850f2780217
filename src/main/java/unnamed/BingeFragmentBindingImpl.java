/*
 * Maps the inflated views once, clears their tags, ties the root to this binding and starts with
 * every dirty flag set. Since nothing is observed, setVariable, onFieldChange and
 * hasPendingBindings report no work, and executeBindings only resets the flags.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of binge_fragment that the module's binder mapper creates; the layout binds no expression. */
public class BingeFragmentBindingImpl extends BingeFragmentBinding {
    private long mDirtyFlags = -1L;

    public BingeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array from the inflated views; slot 1 becomes
        // tvNextEpisode.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private BingeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        tvNextEpisode.setTag(null);
        // setRootTag lets the binding be found again from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable BingeViewModel viewModel) {
        // Only stored: no binding is re-run, as the layout binds no expression.
        mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        mDirtyFlags = -1L;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirtyFlags = 0L;
    }
}

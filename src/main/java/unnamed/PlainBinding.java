/*
 * Every binding hook reports that there is nothing to bind, so executeBindings has no work, and
 * subclasses only pass in their root and views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A layout's data binding that holds its views and binds no expressions, as the Android build
 * generates one for a layout without variables. A module's binder mapper maps the views
 * (mapBindings) and sets the binding on its root.
 */
public abstract class PlainBinding extends ViewDataBinding {
    protected PlainBinding(Object bindingComponent, View root) {
        // 0 observable local fields, so nothing is registered for change tracking.
        super(bindingComponent, root, 0);
    }

    /** The mapper's access to the views of a layout: the root at 0, the views of viewsWithIds at theirs. */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                       IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // Fills an array of numBindings slots by walking the view tree from root; slots whose
        // views are not found stay null.
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Invalidating everything comes down to scheduling one rebind, since there are no dirty
        // flags to set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // false tells the caller that the variable id is not one this layout knows.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

/*
 * A binding that only passes its component and root view to PlainBinding and adds no fields or
 * views of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Data binding of an included layout that binds no variables (its root), the part of its parent's binding (written by hand). */
public class IncludedLayoutBinding extends PlainBinding {
    public IncludedLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

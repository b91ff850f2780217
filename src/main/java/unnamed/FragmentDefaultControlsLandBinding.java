/*
 * Adds nothing of its own: the constructor hands the component and root view to
 * PlayerControlsBinding unchanged, so all lookups and bindings are inherited.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-land variant of fragment_default_controls: it holds the same bound views as the default layout, so it
 * binds them as PlayerControlsBinding does.
 */
public final class FragmentDefaultControlsLandBinding extends PlayerControlsBinding {
    public FragmentDefaultControlsLandBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}

/*
 * Adds nothing of its own: the constructor passes the component and root view to
 * LiveTvControlsBinding unchanged, so all lookups and bindings are inherited.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-land variant of fragment_livetv_controls: it holds the same bound views as the default layout, so it
 * binds them as LiveTvControlsBinding does.
 */
public final class FragmentLiveTvControlsLandBinding extends LiveTvControlsBinding {
    public FragmentLiveTvControlsLandBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}

/*
 * Declares the layout's one bound view, the next-episode TextView, and a view model slot;
 * BingeFragmentBindingImpl stores the model through setViewModel, and getViewModel reads it back.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of binge_fragment, the next episode's line over the player (written by hand as the build would generate it). */
public abstract class BingeFragmentBinding extends ViewDataBinding {
    public final TextView tvNextEpisode;
    protected BingeViewModel mViewModel;

    protected BingeFragmentBinding(DataBindingComponent bindingComponent, View root, TextView tvNextEpisode) {
        // The 0 is the number of observed local fields: this binding watches no observables.
        super(bindingComponent, root, 0);
        this.tvNextEpisode = tvNextEpisode;
    }

    public abstract void setViewModel(@Nullable BingeViewModel viewModel);

    @Nullable
    public BingeViewModel getViewModel() {
        return mViewModel;
    }
}

/*
 * Finds the list itself and keeps the view model in a plain field. Every data-binding hook reports
 * that there is nothing to bind, so no view is redrawn when the model changes.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import yiuo.mobile.tv.R;

/** Binding of fragment_audio_tracks (written by hand as the build would generate it). */
public class FragmentAudioTracksBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    @Nullable
    protected PlayerTracksViewModel mViewModel;

    public FragmentAudioTracksBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 declares no observable local fields.
        super(bindingComponent, root, 0);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        // The root's tag is cleared before setRootTag stores this binding on it, where
        // DataBindingUtil.getBinding reads it back.
        root.setTag(null);
        setRootTag(root);
    }

    public void setViewModel(@Nullable PlayerTracksViewModel viewModel) {
        // Only stores the model; no bindings run as a result.
        this.mViewModel = viewModel;
    }

    @Nullable
    public PlayerTracksViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that no variable id is handled here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

/*
 * Serves as a data-binding base for a layout with a title, a subtitle and a progress bar. It keeps
 * those three views and a LoadingPresenter for subclasses to bind. The constructor passes 1 to
 * ViewDataBinding as the count of observed local fields.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class TitleProgressViewHolder extends ViewDataBinding {
    public LoadingPresenter presenter;

    public TitleProgressViewHolder(DataBindingComponent lifecycleOwner, View view, TextView titleView, TextView subtitleView, ProgressBar progressBar) {
        super(lifecycleOwner, view, 1);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
    }

    public final TextView titleView;
    public final TextView subtitleView;
    public final ProgressBar progressBar;
}

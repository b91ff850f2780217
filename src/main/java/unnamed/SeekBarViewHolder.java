/*
 * Abstract data-binding class for a layout that holds a seek bar, an icon and three text views.
 * The constructor hands the root view and a component to ViewDataBinding and keeps the child views
 * as final fields. The presenter and the seek bar listener are exposed through abstract setters
 * for concrete bindings to implement.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

public abstract class SeekBarViewHolder extends ViewDataBinding {
    public static final int VIEW_TYPE = 0;

    @NonNull
    public final TextView primaryText, secondaryText, tertiaryText;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final ImageView icon;
    /**
     * The constructor does not set presenter or seekBarListener, so both stay null until something
     * assigns them.
     */
    public SeekBarPresenter presenter;
    public SeekBar.OnSeekBarChangeListener seekBarListener;

    public SeekBarViewHolder(@NonNull DataBindingComponent lifecycle,
                             @NonNull View view,
                             @NonNull AppCompatSeekBar seekBar,
                             @NonNull ImageView icon,
                             @NonNull TextView primaryText,
                             @NonNull TextView secondaryText,
                             @NonNull TextView tertiaryText) {
        // The 11 is passed straight to ViewDataBinding; its meaning is not given here.
        super(lifecycle, view, 11);
        // Each view reference is final, so it stays fixed for the life of the binding object.
        this.seekBar = seekBar;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public abstract void setSeekBarListener(SeekBar.OnSeekBarChangeListener listener);

    public abstract void setPresenter(SeekBarPresenter presenter);
}

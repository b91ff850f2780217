package unnamed;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.Lifecycle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dk.soltanex.player.tracks.data.PlayerTrackItem;

public abstract class TrackViewHolder extends ViewDataBinding {
    /**
     * Unlike the views, this field is not final, so the row can be bound to another track; it
     * stays null until assigned.
     */
    public PlayerTrackItem trackItem;
    public final ImageView imageView;
    public final View overlayView;
    public final TextView titleView;

    public TrackViewHolder(Lifecycle lifecycle, View view, ImageView imageView, View view2, TextView textView) {
        // The constructor passes lifecycle (as the binding component), view and 0 local fields up to ViewDataBinding.
        super(lifecycle, view, 0);
        this.imageView = imageView;
        this.overlayView = view2;
        this.titleView = textView;
    }
}

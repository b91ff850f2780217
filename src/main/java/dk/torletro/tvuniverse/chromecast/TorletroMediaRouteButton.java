/*
 * A media route button that opens its route chooser through CastMediaRouteDialogFactory, set in
 * every constructor. It hides itself whenever it is disabled.
 */
package dk.torletro.tvuniverse.chromecast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import unnamed.CastMediaRouteDialogFactory;

public class TorletroMediaRouteButton extends MediaRouteButton {
    public TorletroMediaRouteButton(Context context) {
        super(context);
        setDialogFactory(new CastMediaRouteDialogFactory());
    }

    public TorletroMediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogFactory(new CastMediaRouteDialogFactory());
    }

    public TorletroMediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDialogFactory(new CastMediaRouteDialogFactory());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the views
            // around it do not move.
            setVisibility(View.INVISIBLE);
        }
    }
}

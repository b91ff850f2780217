/*
 * Toggles the single-channel guide's date strip when the view it listens to is tapped, showing it
 * with a slide-in from the bottom or hiding it through the fragment.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import dk.torletro.tvuniverse.epg.singlechannelguide.SingleChannelGuideFragment;
import yiuo.mobile.tv.R;

/**
 * The single-channel guide's taps; action 1 (the date header) shows the date strip, or hides it
 * when it shows.
 */
public final class ClickAction implements View.OnClickListener {
    private final SingleChannelGuideFragment fragment;
    private final int action;

    public ClickAction(SingleChannelGuideFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // A listener built with any action other than 1 does nothing on click.
        if (action != 1) {
            return;
        }
        View strip = fragment.datePickerScrollView;
        // Visibility alone decides the direction: VISIBLE hides the strip, while GONE or INVISIBLE
        // shows it.
        if (strip.getVisibility() == View.VISIBLE) {
            SingleChannelGuideFragment.hideScrollView(fragment);
        } else {
            // Made visible before the animation starts so that the slide-in is drawn.
            strip.setVisibility(View.VISIBLE);
            strip.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_in_bottom));
        }
    }
}

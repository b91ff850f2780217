/*
 * Keeps the synopsis layout in step with the right-hand drawer. While the drawer slides, the
 * player and cover shift left by half the drawer's travel while their top bars shift back, the
 * drag area follows and the IMDb rating fades. The open and closed events set dragOffsetY to 1 or
 * 0, show or hide the player's full-screen button, and the open event locks the drawer open when a
 * related tab is selected.
 */
package dk.torletro.tvuniverse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import dk.torletro.tvuniverse.player.dockableplayer.control.PlayerControlView;
import dk.torletro.tvuniverse.player.fragment.MediaPlayerFragment;
import dk.torletro.tvuniverse.view.SynopsisPlayCoverView;

import unnamed.DisplayUtils;

final class SynopsisActivityClosure3 extends DrawerLayout.SimpleDrawerListener
{

    final SynopsisActivity activity;

    SynopsisActivityClosure3(SynopsisActivity synopsisactivity, Activity activity1, DrawerLayout drawerlayout)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void onDrawerClosed(View view)
    {
        // On close, the full-screen button comes back. Both offsets are reset to 0
        // so the layout returns to rest.
        super.onDrawerClosed(view);
        SynopsisActivity.markLiveTvClosedByUser(activity);
        MediaPlayerFragment mediaplayerfragment = activity.mediaPlayerFragment;
        if (mediaplayerfragment.playerControlView != null)
        {
            mediaplayerfragment.playerControlView.fullScreenButton.setVisibility(View.VISIBLE);
        }
        // 0 marks the drawer as fully closed; SynopsisActivityClosure6 and
        // SynopsisActivityClosure22 open the drawer only at this value.
        activity.dragOffsetY = 0.0F;
        activity.updateDragAreaVisibility();
        activity.dragOffsetX = 0.0F;
        activity.updateControlsPosition();
    }

    @Override
    public final void onDrawerOpened(View view)
    {
        super.onDrawerOpened(view);
        MediaPlayerFragment mediaplayerfragment = activity.mediaPlayerFragment;
        if (mediaplayerfragment.playerControlView != null)
        {
            mediaplayerfragment.playerControlView.fullScreenButton.setVisibility(View.INVISIBLE);
        }
        // 1 marks the drawer as fully open; SynopsisActivityClosure6 closes the drawer on a move
        // only at this value.
        activity.dragOffsetY = 1.0F;
        // With a related tab selected, the drawer is locked open.
        if (activity.relatedTabSelected > 0)
        {
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        }
        activity.updateDragAreaVisibility();
        activity.updateControlsPosition();
    }

    @Override
    @SuppressLint("NewApi")
    public final void onDrawerSlide(View view, float f)
    {
        activity.dragOffsetY = f;
        // Half the drawer's travel, negated to move left: a 400 px wide drawer at f = 0.5 gives f1
        // = -100. SynopsisActivityClosure7 reads dragOffsetX to map touches back.
        float f1 = -(((float)view.getWidth() * f) / 2.0F);
        activity.dragOffsetX = f1;
        activity.playerContainer.setTranslationX(f1);
        activity.coverView.setTranslationX(f1);
        // Keep the top bars in place while the content slides with the drawer
        SynopsisPlayCoverView synopsisplaycoverview = activity.coverView;
        // Shifting by -f1 (+100 in the example) cancels the cover's own shift, so the top bar
        // stays put on screen.
        synopsisplaycoverview.topBar.setTranslationX(-f1);
        synopsisplaycoverview.topBarButtons.setTranslationX(-f1);
        if (activity.mediaPlayerFragment.isAdded())
        {
            PlayerControlView playercontrolview = activity.mediaPlayerFragment.playerControlView;
            playercontrolview.topBar.setTranslationX(-f1);
            playercontrolview.topBarButtons.setTranslationX(-f1);
            // Player controls are hidden for the whole slide and are not shown again by this
            // method.
            playercontrolview.setVisibility(View.INVISIBLE);
        }
        // Twice f1 is the full travel, -200 in the example, so the drag area moves with the
        // drawer.
        activity.dragArea.setTranslationX(2.0F * f1);
        activity.updateControlsPosition();
        if (activity.coverView.imdbRatingShown)
        {
            // The rating fades as the drawer opens: f = 0.25 gives alpha 0.75, and a fully open
            // drawer gives 0.
            activity.coverView.getImdbRatingLayout().setAlpha(1.0F - f);
            if (activity.coverView.getImdbRatingLayout().getAlpha() != 0.0F)
            {
                // The rating is shown again only on phones and only if it has a click listener. On
                // tablets its visibility is left as it was.
                if (activity.coverView.getImdbRatingLayout().getAlpha() > 0.0F && activity.coverView.getImdbRatingLayout().getVisibility() != View.VISIBLE && activity.coverView.getImdbRatingLayout().hasOnClickListeners() && !DisplayUtils.isTablet(activity))
                {
                    activity.coverView.getImdbRatingLayout().setVisibility(View.VISIBLE);
                }
            } else
            if (!DisplayUtils.isTablet(activity))
            {
                // Fully faded, so it is hidden on phones and the invisible layout no longer
                // receives taps.
                activity.coverView.getImdbRatingLayout().setVisibility(View.INVISIBLE);
            }
        } else
        {
            // With no rating shown, the layout stays invisible whatever the slide offset.
            activity.coverView.getImdbRatingLayout().setVisibility(View.INVISIBLE);
        }
        if (f == 1.0F && activity.relatedTabSelected > 0)
        {
            // Same lock as in onDrawerOpened, applied as soon as the slide reaches 1 with a
            // related tab selected.
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        }
    }
}

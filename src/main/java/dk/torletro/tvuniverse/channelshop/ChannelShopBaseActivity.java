package dk.torletro.tvuniverse.channelshop;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import dk.torletro.tvuniverse.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FinishChannelShopEvent;
import unnamed.LeaveChannelShopEvent;

/**
 * This activity extends the basic activity and puts the activity in portrait
 * mode.
 */
public abstract class ChannelShopBaseActivity extends BaseActivity {

    @Override
    public final EventBus getEventBus() {
        return EventBus.getDefault();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablet layouts keep whatever orientation they already have; only non-tablet layouts are
        // locked to sensor portrait.
        boolean sensorPortraitWorksOnTablet = isTablet();
        if (!sensorPortraitWorksOnTablet) {
            try {
                // Some platform versions throw IllegalStateException when orientation is requested
                // on certain activities. The exception is caught so that onCreate still completes.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            } catch (IllegalStateException exp) {
                ChannelShopBaseActivity.class.getSimpleName();
            }
        }
    }

    public final void onAfterCreate() {

    }

    /**
     * A shop screen whose shared element (the channel logo) loads first postpones its entry transition;
     * ViewTransitions.transitionSharedElement starts it.
     */
    public final void setUpLayout() {
        supportPostponeEnterTransition();
    }

    /**
     * Any channel-shop screen that is still registered on the bus closes itself when this event is
     * posted on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishChannelShopEvent event) {
        finish();
    }

    /**
     * Leaving the shop also closes every channel-shop screen, the same as finishing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeaveChannelShopEvent event) {
        finish();
    }

}

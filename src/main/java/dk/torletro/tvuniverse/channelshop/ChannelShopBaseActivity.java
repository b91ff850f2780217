package dk.torletro.tvuniverse.channelshop;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import dk.torletro.tvuniverse.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventHandler;
import unnamed.FinishChannelShopEvent;
import unnamed.LeaveChannelShopEvent;
import unnamed.MessageBus;

/**
 * This activity extends the basic activity and puts the activity in portrait
 * mode.
 */
public abstract class ChannelShopBaseActivity extends BaseActivity {

    @Override
    public final MessageBus getLifecycleHelper() {
        return MessageBus.getDefault();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablet layouts keep whatever orientation they already have; only non-tablet layouts are
        // locked to sensor portrait.
        boolean sensorPortraitWorksOnTablet = isTabletLayout();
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

    @Override
    public final void onAfterCreate() {

    }

    /**
     * Any channel-shop screen that is still registered on the bus closes itself when this event is
     * posted on the main thread.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishChannelShopEvent event) {
        finish();
    }

    /**
     * Leaving the shop also closes every channel-shop screen, the same as finishing it.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeaveChannelShopEvent event) {
        finish();
    }

}

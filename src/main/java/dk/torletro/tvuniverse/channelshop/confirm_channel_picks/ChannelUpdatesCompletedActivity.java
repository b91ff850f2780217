/*
 * Shows the final order-confirmation screen and, on creation, tells the injected
 * ChannelOrderService that the order completed. The close button, the OK button and the back key
 * all end in completeOrder, which shows a long toast and posts an OrderCompletedEvent on the
 * default EventBus for other parts of the app to react to.
 */
package dk.torletro.tvuniverse.channelshop.confirm_channel_picks;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import dk.torletro.tvuniverse.channelshop.ChannelShopBaseActivity;

import unnamed.ChannelOrderService;
import org.greenrobot.eventbus.EventBus;
import unnamed.OrderCompletedEvent;
import unnamed.ToastHelper;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

import yiuo.mobile.tv.R;

public class ChannelUpdatesCompletedActivity extends ChannelShopBaseActivity {
  Context context = this;
  /**
   * Resolved lazily through Koin; the first getValue call, in onCreate, fetches the instance.
   */
  private Lazy<ChannelOrderService> tracker = KoinJavaComponent.inject(ChannelOrderService.class);
  private ImageView closeButton;
  private RelativeLayout topBar;
  private RelativeLayout indicatorContainer;
  private ImageView circleBackground;
  private TextView okButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tracker.getValue().onOrderCompleted();
    super.setContentView(R.layout.channelshop_activity_final_confirmation_promt);
    topBar = (RelativeLayout) findViewById(R.id.topBar);
    closeButton = (ImageView) findViewById(R.id.closeButton);
    indicatorContainer = (RelativeLayout) findViewById(R.id.indicatorCircleComponentsContainer);
    circleBackground = (ImageView) findViewById(R.id.circleComponentBackground);
    okButton = (TextView) findViewById(R.id.okButton);
    // One listener is shared, so the close icon and the OK button behave identically.
    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        completeOrder();
      }
    };
    closeButton.setOnClickListener(clickListener);
    okButton.setOnClickListener(clickListener);
  }

  private void completeOrder() {
    ToastHelper.show(context, getString(R.string.channelshop_order_complete), Toast.LENGTH_LONG);
    EventBus.getDefault().post(new OrderCompletedEvent());
  }

  @Override
  public void onBackPressed() {
    // super runs first, so the activity starts finishing before the toast and the event are sent.
    super.onBackPressed();
    completeOrder();
  }

}

/*
 * Shows the channels the user added and removed, with a points indicator, and lets a swipe place
 * the order. onCreate reads the ChannelShopConfig passed in the intent and sets the indicator
 * limits from it. It also feeds the config to a read-only ChannelChoosingAdapter sorted by added
 * and deleted items. A swipe calls placeOrder: when a response arrives, the button is reset and
 * ChannelUpdatesCompletedActivity opens 200 ms later with a shared-element transition; a failure
 * resets the button and shows an error toast. The grid scroll position survives recreation through
 * the "gridState" bundle key.
 */
package dk.torletro.tvuniverse.channelshop.confirm_channel_picks;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.transition.Slide;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import dk.torletro.tvuniverse.channelshop.ChannelShopBaseActivity;
import dk.torletro.tvuniverse.channelshop.PickChannelsGridActivity;
import dk.torletro.tvuniverse.channelshop.animation.NpaStaggeredGridLayoutManager;
import dk.torletro.tvuniverse.channelshop.api.ChannelShopApiClient;
import dk.torletro.tvuniverse.channelshop.api.ChannelShopApiRemoteClient;
import dk.torletro.tvuniverse.channelshop.api.GsonFactory;
import dk.torletro.tvuniverse.channelshop.api.models.ChannelShopConfig;
import dk.torletro.tvuniverse.channelshop.api.models.OrderConfirmed;
import dk.torletro.tvuniverse.channelshop.circle_indicator.CircleIndicatorOvershootManager;
import dk.torletro.tvuniverse.channelshop.circle_indicator.CircleIndicatorView;
import dk.torletro.tvuniverse.channelshop.sorting.CHANNELSHOP_SORT_TYPE;
import dk.torletro.tvuniverse.channelshop.sorting.ChannelChoosingAdapter;
import dk.torletro.tvuniverse.channelshop.tracking.ChannelshopTracking;
import dk.torletro.tvuniverse.view.SwipeButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ChannelSorter;
import unnamed.ErrorReporter;
import unnamed.ToastHelper;

import yiuo.mobile.tv.R;

public class ConfirmChannelPicksActivity extends ChannelShopBaseActivity {
  private static final String logTag = "ConfirmChannelPicksActivity";
  private Context activityContext = this;
  private ChannelShopConfig config;
  /**
   * Layout manager state saved by onSaveInstanceState; it is applied only after the adapter is
   * attached, so there are items to position.
   */
  private Parcelable gridState;
  private ImageView closeButton;
  private RelativeLayout topBar;
  private RecyclerView gridRecyclerView;
  private ChannelChoosingAdapter adapter;
  private RelativeLayout pickChangeIndicatorContainer;
  private SwipeButton swipeButton;
  private ImageView circleBackground;
  private CircleIndicatorView indicatorView;
  private CircleIndicatorView overshootIndicatorView;
  private TextView costText;
  private ChannelShopApiClient apiClient;
  private NpaStaggeredGridLayoutManager layoutManager;
  private TextView costPointLabel;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Enter transition is a 500 ms slide eased with linear_out_slow_in; onBackPressed builds the
    // matching exit slide.
    final Slide slide = new Slide();
    slide.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.linear_out_slow_in));
    slide.setDuration(500);
    getWindow().setEnterTransition(slide);

    if (savedInstanceState != null) {
      gridState = savedInstanceState.getParcelable("gridState");
    }

    // Null when the extra is missing; the indicator setup below is then skipped.
    config = (ChannelShopConfig) getIntent().getSerializableExtra("channelShopConfig");
    ChannelshopTracking.logEvent(ChannelshopTracking.ENTER_ORDER_CONFIRMATION_PAGE, config);
    apiClient = ChannelShopApiRemoteClient.getInstance();
    super.setContentView(R.layout.channelshop_activity_confirm_picks);
    topBar = (RelativeLayout) findViewById(R.id.topBar);
    closeButton = (ImageView) findViewById(R.id.closeButton);
    gridRecyclerView = (RecyclerView) findViewById(R.id.gridRecyclerView);
    pickChangeIndicatorContainer = (RelativeLayout) findViewById(R.id.pickChangeIndicatorContainer);
    swipeButton = (SwipeButton) findViewById(R.id.swipe_button);
    circleBackground = (ImageView) findViewById(R.id.circleComponentBackground);
    indicatorView = (CircleIndicatorView) findViewById(R.id.circleComponentIndicator);
    overshootIndicatorView = (CircleIndicatorView) findViewById(R.id.circleComponentIndicatorOvershooter);
    costText = (TextView) findViewById(R.id.currentSelectionCostText);
    costPointLabel = (TextView) findViewById(R.id.currentSelectionCostPointLabel);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

    final CircleIndicatorOvershootManager overshootManager = new CircleIndicatorOvershootManager(indicatorView,
                                                                                                 overshootIndicatorView,
                                                                                                 costText);
    if (config != null) {
      int totalAmount = ChannelSorter.calculatePoints(config);
      // The limits are the points ChannelSorter computes from the config and the total in the
      // point status; the indicator then starts at the points already used.
      overshootManager.setLimits(totalAmount, config.getPointStatus().getTotalAmount().intValue());
      overshootManager.setValue(config.getPointStatus().getTotalAmountUsed().intValue());
    }
    layoutManager = new NpaStaggeredGridLayoutManager(PickChannelsGridActivity.getColumnCount(this));
    gridRecyclerView.setLayoutManager(layoutManager);
    // The byte constructor makes the adapter non-interactive, so tapping a channel here neither
    // removes it nor opens its details.
    adapter = new ChannelChoosingAdapter(this, (byte) 0);
    adapter.updateConfig(config, CHANNELSHOP_SORT_TYPE.ADDED_AND_DELETED);
    gridRecyclerView.setAdapter(adapter);
    // Restored after setAdapter so the saved scroll position applies to the loaded items.
    if (gridState != null) {
      layoutManager.onRestoreInstanceState(gridState);
    }


    swipeButton.setSwipeListener(new SwipeButton.SwipeListener() {
      @Override
      public void onSwipe() {
        apiClient.placeOrder(new Callback<OrderConfirmed>() {
          @Override
          public void onResponse(Call<OrderConfirmed> call, Response<OrderConfirmed> response) {
            Gson gson = GsonFactory.getGson();
            gson.toJson(response.body());
            ChannelshopTracking.logEvent(ChannelshopTracking.ORDER_CONFIRMATION, config);
            // Puts back the icon and slider drawables, clears busy and stops the slider animation,
            // leaving the button in its idle look before the next screen opens.
            swipeButton.iconView.setImageDrawable(swipeButton.iconDrawable);
            swipeButton.busy = false;
            swipeButton.slider.clearAnimation();
            swipeButton.slider.setImageDrawable(swipeButton.sliderDrawable);
            // Starts the completion screen 200 ms after the button is restored, through the view's
            // main-thread message queue.
            swipeButton.postDelayed(() -> onSwipeFinished(), 200L);
          }

          @Override
          public void onFailure(Call<OrderConfirmed> call, Throwable t) {
            // Logged with an empty message; the throwable carries the detail.
            Log.e(logTag, "", t);
            swipeButton.busy = false;
            swipeButton.slider.clearAnimation();
            swipeButton.iconView.setImageDrawable(swipeButton.iconDrawable);
            swipeButton.slider.setImageDrawable(swipeButton.sliderDrawable);
            ToastHelper.show(swipeButton.getContext(),
                         swipeButton.getContext().
                             getString(R.string.channelshop_order_complete_error),
                         Toast.LENGTH_SHORT);
            // Moves the slider back so the user can swipe again to retry the order.
            swipeButton.resetPosition();
          }
        });
      }

      @Override
      public void onSwipeFinished() {
        Intent intent = new Intent(ConfirmChannelPicksActivity.this.activityContext, ChannelUpdatesCompletedActivity.class);
        try {
          // Shares the swipe button with the next screen under the channelshop_channel_logo
          // transition name.
          ActivityOptions activityOptions =
              ActivityOptions.makeSceneTransitionAnimation((Activity) activityContext, swipeButton,
                                                           activityContext.getString(R.string.channelshop_channel_logo));
          startActivity(intent, activityOptions.toBundle());
        } catch (NullPointerException ex) {
          ErrorReporter.report(ex);
          startActivity(intent);
        }
      }
    });
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    // Stores the grid's scroll state under the key that onCreate reads back.
    savedInstanceState.putParcelable("gridState", layoutManager.onSaveInstanceState());
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  public void onBackPressed() {
    Slide slide = new Slide();
    slide.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.linear_out_slow_in));
    slide.setDuration(500);
    getWindow().setExitTransition(slide);
    finishAfterTransition();
    overridePendingTransition(0, R.anim.slide_out_bottom);
  }
}

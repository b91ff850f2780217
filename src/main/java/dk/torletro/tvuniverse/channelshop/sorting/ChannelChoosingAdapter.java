/*
 * Feeds a staggered RecyclerView grid with channel, package and header rows that ChannelSorter
 * builds from a ChannelShopConfig. updateConfig stores the config and calls sort, which replaces
 * the whole item list. Each row's view type is its ChannelType's viewKey, and onBindViewHolder
 * fills the logo, cost, status icon and background level from the channel. In interactive mode a
 * tap either starts removal of a selected choosable channel through the API or opens a details
 * screen. The static pendingRemovals map marks product codes whose removal is in flight, so their
 * rows show a progress bar and further taps only toast.
 */
package dk.torletro.tvuniverse.channelshop.sorting;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.squareup.picasso.RequestCreator;

import dk.torletro.tvuniverse.BaseActivity;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.channelshop.api.ChannelListItem;
import dk.torletro.tvuniverse.channelshop.api.ChannelShopApiRemoteClient;
import dk.torletro.tvuniverse.channelshop.api.models.Channel;
import dk.torletro.tvuniverse.channelshop.api.models.ChannelShopConfig;
import dk.torletro.tvuniverse.channelshop.api.models.ChannelType;
import dk.torletro.tvuniverse.channelshop.channel_details.ChannelDetailsActivity;
import dk.torletro.tvuniverse.channelshop.channel_details.locked.LockedChannelDetailActivity;
import dk.torletro.tvuniverse.channelshop.tracking.ChannelshopTracking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ChannelShopTrackingEvent;
import unnamed.ConfigUpdatedEvent;
import unnamed.ChannelSorter;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader;
import unnamed.ToastHelper;

import yiuo.mobile.tv.R;

public class ChannelChoosingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {
  private static final String logTag = "ChannelChoosingAdapter";
  /**
   * Keyed by product code: true from the moment a removal request is sent until its callback runs,
   * then false. Static, so every adapter instance and hasPendingRemovals see the same state.
   */
  public static final HashMap<String, Boolean> pendingRemovals = new HashMap<>();
  public ChannelSorter sorter;
  /**
   * Sort last applied by updateConfig; onBindViewHolder checks it for the ALPHABETICALLY cost
   * rule.
   */
  public CHANNELSHOP_SORT_TYPE sortType = CHANNELSHOP_SORT_TYPE.POPULAR;
  public CHANNELSHOP_SORT_TYPE initialSortType = CHANNELSHOP_SORT_TYPE.POPULAR;
  BaseActivity activity;
  ChannelShopConfig config;
  /**
   * When false, the click listener returns at once, making the grid display-only.
   */
  boolean interactive = true;
  private LayoutInflater inflater;
  private ArrayList<ChannelListItem> items = new ArrayList<>();

  public ChannelChoosingAdapter(BaseActivity activity) {
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
    sorter = new ChannelSorter(activity);
    // Enables stable ids, which getItemId supplies from each item's hashId.
    setHasStableIds(true);
  }

  /**
   * Builds a display-only adapter: interactive is set to false for any byte value passed.
   */
  public ChannelChoosingAdapter(BaseActivity activity, byte interactive) {
    this(activity);
    this.interactive = false;
  }

  @Override
  public long getItemId(int position) {
    // RecyclerView treats items with equal ids as the same row, so each item's hashId identifies
    // its row across sorts and updates.
    return items.get(position).hashId;
  }

  /**
   * Rebuilds items from the sorter, then reports the old range as removed and the new one as
   * inserted. Example: 10 old items and 12 sorted ones give a removal of positions 0 to 9 and an
   * insertion of positions 0 to 11.
   */
  public void sort(CHANNELSHOP_SORT_TYPE sortType) {
    int size = items.size();
    items.clear();
    items.addAll(sorter.getSortedItems(sortType));
    notifyItemRangeRemoved(0, size);
    notifyItemRangeInserted(0, items.size());
  }

  public void updateConfig(ChannelShopConfig configAsChannelList, CHANNELSHOP_SORT_TYPE sortType) {
    this.config = configAsChannelList;
    // The sorter needs the config before sort asks it for sorted items.
    sorter.setConfig(config);
    this.sortType = sortType;
    sort(this.sortType);
  }

  @Override
  public int getItemViewType(int position) {
    // onCreateViewHolder and getChannelType turn this number back with
    // ChannelType.values()[viewType], so each viewKey has to equal its type's ordinal.
    return items.get(position).itemType.viewKey;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ChannelType channelType = ChannelType.values()[viewType];
    View v = null;
    // Picks the row layout from the kind of type: channel, package or header.
    if (channelType.isChannel()) {
      v = inflater.inflate(R.layout.channelshop_listitem_channel, parent, false);
    } else if (channelType.isPackage()) {
      v = inflater.inflate(R.layout.channelshop_listitem_package, parent, false);
    } else if (channelType.isHeader()) {
      v = inflater.inflate(R.layout.listitem_channelshop_header, parent, false);
    }
    return new ChannelViewHolder(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    final ChannelViewHolder channelViewHolder = (ChannelViewHolder) viewHolder;
    ChannelListItem item = items.get(position);
    final Channel channel = item.channel;
    final ImageView logo = (ImageView) channelViewHolder.itemView.findViewById(R.id.channel_logo);
    ImageView packageStatus = (ImageView) channelViewHolder.itemView.findViewById(R.id.packageStatus);
    final TextView packageCost = (TextView) channelViewHolder.itemView.findViewById(R.id.packageCost);
    // Cancels any image load still pending for this recycled logo view, so an old request cannot
    // fill it after rebinding.
    if (logo != null) {
      TVUniverseApplication.getAppContext();
      ImageLoader.getInstance().picasso.cancelRequest(logo);
    }
    if (channel != null && channel.getCmsData() != null) {
      String url = channel.getChannelLogo();
      if (!TextUtils.isEmpty(url) && logo != null) {
        logo.setVisibility(View.VISIBLE);
        // Posted, so the load starts on a later turn of the main-thread queue rather than inside
        // the bind call.
        logo.post(() -> loadLogo(url, logo));
      } else {
        new StringBuilder("MISSING url: ").append(channel.getWebTvId());
        if (logo != null) {
          logo.setVisibility(View.GONE);
        }
      }
      String pointValue = channel.getPointsAsString();
      // Cost rules: when sorted alphabetically, only choosable packages show a cost. Otherwise a
      // non-package row hides its cost when its section has a common cost (shown once in the
      // header) or when it has no points; every other row shows its points.
      if (sortType == CHANNELSHOP_SORT_TYPE.ALPHABETICALLY) {
        if (!item.itemType.isChoosablePackage()) {
          packageCost.setVisibility(View.GONE);
        } else {
          packageCost.setVisibility(View.VISIBLE);
          packageCost.setText(pointValue);
        }
      } else if (!item.itemType.isPackage() && (item.commonPointCostInSection != null || channel.getPoints() == null)) {
        packageCost.setVisibility(View.GONE);
      } else {
        packageCost.setVisibility(View.VISIBLE);
        packageCost.setText(pointValue);
      }
      // A missing entry counts as not pending.
      if (pendingRemovals.get(channel.getProductCode()) == null
          || !pendingRemovals.get(channel.getProductCode())) {
        channelViewHolder.progressBar.setVisibility(View.GONE);
        packageStatus.setVisibility(View.VISIBLE);
        // A choosable channel gets its selection level as status type: 1 when selected gives the
        // check mark, and 0 makes createStatusDrawable return null, so no icon is shown. A
        // non-choosable selected channel gets type 2, the lock; any other channel keeps type 3,
        // the black lock.
        int drawableType = 3;
        if (channel.isChoosable()) {
          drawableType = getSelectionLevel(channel);
        } else if (channel.isSelected()) {
          drawableType = 2;
        }
        packageStatus.setImageDrawable(createStatusDrawable(drawableType));
      } else {
        packageStatus.setVisibility(View.GONE);
        channelViewHolder.progressBar.setVisibility(View.VISIBLE);
      }
    }
    // Header rows span every column of the staggered grid; other rows take one column.
    StaggeredGridLayoutManager.LayoutParams layoutParams =
        (StaggeredGridLayoutManager.LayoutParams) channelViewHolder.itemView.getLayoutParams();
    layoutParams.setFullSpan(channelViewHolder.getItemViewType() == ChannelType.HEADER.viewKey);
    channelViewHolder.itemView.setLayoutParams(layoutParams);

    // Basic items use background level 2; choice, static and extra items use the selection level,
    // 1 when selected and 0 otherwise.
    if (channelViewHolder.getChannelType().isBasic()) {
      packageStatus.setImageLevel(2);
      channelViewHolder.itemView.getBackground().setLevel(2);
    } else if (channelViewHolder.getChannelType().isChoiceItem()) {
      channelViewHolder.itemView.getBackground().setLevel(getSelectionLevel(channel));
    } else if (channelViewHolder.getChannelType().isHeader()) {
      String headerText = item.headerText;
      ((TextView) (channelViewHolder.itemView.findViewById(R.id.headerText))).setText(headerText);
      View pointDisplayContainer = channelViewHolder.itemView.findViewById(R.id.uniformPointDisplayContainer);
      TextView uniformCost =
          (TextView) ((LinearLayout) channelViewHolder.itemView).findViewById(R.id.uniformCost);
      // A section whose items share one point cost shows it here once, matching the rule above
      // that hides the cost on those items.
      if (item.commonPointCostInSection != null) {
        pointDisplayContainer.setVisibility(View.VISIBLE);
        String uniformPointValueString = "" + item.commonPointCostInSection;
        uniformCost.setText(uniformPointValueString);
      } else {
        pointDisplayContainer.setVisibility(View.GONE);
      }
    } else if (channelViewHolder.getChannelType().isStaticItem()) {
      channelViewHolder.itemView.getBackground().setLevel(getSelectionLevel(channel));
      packageCost.setVisibility(View.GONE);
    } else if (channelViewHolder.getChannelType().isExtraItem()) {
      packageCost.setVisibility(View.VISIBLE);
      try {
        // Shows the first price's rate in the price indicator string, or empty text when there are
        // no prices; any exception here is reported and the rest of the bind continues.
        if (channel.getPrices().size() > 0) {
          packageCost.setText(activity.getString(R.string.channelshop_price_indicator,
                                                 channel.getPrices().get(0).getRate().toString()));
        } else {
          packageCost.setText("");
        }
      } catch (Exception ex) {
        ErrorReporter.report(ex);
      }
      channelViewHolder.itemView.getBackground().setLevel(getSelectionLevel(channel));
    }
    channelViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SuppressLint("RestrictedApi")
      public void onClick(View v) {
        //Return immediately if activity is not interactive.
        if (!interactive) {
          return;
        }
        //headers shouldn't be clickable
        if (channelViewHolder.getChannelType().isHeader()) {
          return;
        }
        //if pending removal send toast for status
        if (pendingRemovals.get(channel.getProductCode()) != null
            && pendingRemovals.get(channel.getProductCode())) {
          ToastHelper.show(TVUniverseApplication.getAppContext(),
                       activity.getString(R.string.channelshop_wait_until_deselection),
                       Toast.LENGTH_SHORT);
          return;
        }
        //if selected and a channel then remove
        if (channel.isSelected() && channel.isChoosable() && channel.getConvertibleProduct() == null
            && interactive) {

          TVUniverseApplication.getInstance().getTracker().track(new ChannelShopTrackingEvent("Remove Channel/Service", channel.getProductName(), null, null, null, null));
          if (interactive) {
            // Marks the product pending and redraws all rows, so its status icon is swapped for
            // the progress bar before the request starts.
            pendingRemovals.put(channel.getProductCode(), true);
            notifyDataSetChanged();
            ChannelShopApiRemoteClient.getInstance()
                .removeChannel(channel.getProductCode(), new Callback<ChannelShopConfig>() {
                  @Override
                  public void onResponse(Call<ChannelShopConfig> call, Response<ChannelShopConfig> response) {
                    ChannelshopTracking.logEvent(ChannelshopTracking.DESELECT_CHANNEL, channel, config);
                    // The pending flag is cleared in both callbacks. The posted ConfigUpdatedEvent
                    // carries the server's new config, or null on failure, and this adapter does
                    // not redraw itself here.
                    pendingRemovals.put(channel.getProductCode(), false);
                    EventBus.getDefault().post(new ConfigUpdatedEvent(response.body()));
                  }

                  @Override
                  public void onFailure(Call<ChannelShopConfig> call, Throwable t) {
                    ToastHelper.show(activity,
                                 String.format(activity.getString(R.string.channelshop_error_in_remove_channel),
                                               channel.getWebTvId()),
                                 Toast.LENGTH_SHORT);
                    pendingRemovals.put(channel.getProductCode(), false);
                    EventBus.getDefault().post(new ConfigUpdatedEvent(null));
                  }
                });
          }
        } else {
          //otherwise open the details screen of the channel
          Intent intent;
          // Permanently locked channels open the locked details screen and others open the regular
          // one; the channel travels as a Serializable under "channel".
          if (channel.isPermanentlyLocked()) {
            intent = new Intent(v.getContext(), LockedChannelDetailActivity.class);
          } else {
            intent = new Intent(v.getContext(), ChannelDetailsActivity.class);
          }
          Bundle bundle = new Bundle();
          bundle.putSerializable("channel", channel);
          intent.putExtras(bundle);
          ActivityOptions activityOptions =
              ActivityOptions.makeSceneTransitionAnimation(activity, channelViewHolder.logoView,
                                                           activity.getString(R.string.channelshop_channel_logo));
          // Request code 1 sends the result to the hosting activity's onActivityResult; the logo
          // is the shared element.
          activity.startActivityForResult(intent, 1, activityOptions.toBundle());
        }
      }
    });
  }

  private void loadLogo(String url, ImageView logo) {
    TVUniverseApplication.getAppContext();
    ImageLoader loader = ImageLoader.getInstance();
    RequestCreator request = loader.picasso.load(url);
    // noFade makes the logo appear without Picasso's fade-in.
    request.noFade();
    request.into(logo, new com.squareup.picasso.Callback() {
      @Override
      public void onSuccess() {
        new StringBuilder("Loaded: ").append(url);
      }

      @Override
      public void onError(Exception e) {
        new StringBuilder("ERROR: ").append(url);
      }
    });

  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Maps a status type to a drawable: 1 gives the check mark, 2 the lock and 3 the black lock; any
   * other value, including 0, returns null.
   */
  public static Drawable createStatusDrawable(int statusType) {
    Drawable statusDrawable = null;
    switch (statusType) {
      case 1:
        statusDrawable = ContextCompat.getDrawable(TVUniverseApplication.getAppContext(), R.drawable.channelshop_check_mark);
        break;
      case 2:
        statusDrawable = ContextCompat.getDrawable(TVUniverseApplication.getAppContext(), R.drawable.channelshop_lock);
        break;
      case 3:
        statusDrawable = ContextCompat.getDrawable(TVUniverseApplication.getAppContext(), R.drawable.channelshop_lock_black);
        break;
    }
    return statusDrawable;
  }

  /**
   * Returns 1 for a selected channel and 0 otherwise; the result is used both as a background
   * drawable level and as a status type.
   */
  public static int getSelectionLevel(Channel channel) {
    if (channel.isSelected()) {
      return 1;
    }
    return 0;
  }

  /**
   * True when at least one product code is currently marked pending; false for an empty map.
   */
  public static boolean hasPendingRemovals() {
    for (String key : pendingRemovals.keySet()) {
      if (pendingRemovals.get(key) != null && pendingRemovals.get(key)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Caches the logo and progress bar views, looked up once when the holder is created.
   */
  public static final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public ImageView logoView;
    public ProgressBar progressBar;

    public ChannelViewHolder(View v) {
      super(v);
      logoView = (ImageView) v.findViewById(R.id.channel_logo);
      progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
    }

    public ChannelType getChannelType() {
      // The view type is the ChannelType's ordinal.
      return ChannelType.values()[getItemViewType()];
    }
  }
}

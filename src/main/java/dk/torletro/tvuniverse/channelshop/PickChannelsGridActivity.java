/*
 * Shows a grid of channels the user can add to or remove from a subscription, with a point
 * indicator showing how many points the picks use. onCreate finds the views, restores saved state
 * or shows onboarding, wires the exit, confirm, sort and retry listeners, and then calls
 * loadConfig. Every config reaches the adapter and indicator through bindConfig, whether it comes
 * from the API response, from pendingConfig, from a request-code-1 activity result or from a
 * ConfigUpdatedEvent. The static pendingConfig keeps the config across a destroy that is not a
 * finish, and a real finish clears it along with the static adapter and sorting state.
 */
package dk.torletro.tvuniverse.channelshop;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import dk.torletro.tvuniverse.channelshop.animation.ChannelShopDialogFragment;
import dk.torletro.tvuniverse.channelshop.animation.LoadingAndConnectionRetryComponentView;
import dk.torletro.tvuniverse.channelshop.animation.NpaStaggeredGridLayoutManager;
import dk.torletro.tvuniverse.channelshop.api.ChannelShopApiClient;
import dk.torletro.tvuniverse.channelshop.api.ChannelShopApiRemoteClient;
import dk.torletro.tvuniverse.channelshop.api.models.Channel;
import dk.torletro.tvuniverse.channelshop.api.models.ChannelShopConfig;
import dk.torletro.tvuniverse.channelshop.api.models.DialogAction;
import dk.torletro.tvuniverse.channelshop.circle_indicator.CircleIndicatorOvershootManager;
import dk.torletro.tvuniverse.channelshop.circle_indicator.PointManagerComponentView;
import dk.torletro.tvuniverse.channelshop.confirm_channel_picks.ConfirmChannelPicksActivity;
import dk.torletro.tvuniverse.channelshop.sorting.CHANNELSHOP_SORT_TYPE;
import dk.torletro.tvuniverse.channelshop.sorting.ChannelChoosingAdapter;
import dk.torletro.tvuniverse.channelshop.sorting.SortingAreaComponentView;
import dk.torletro.tvuniverse.channelshop.tracking.ChannelshopTracking;
import dk.torletro.tvuniverse.onboarding.OnBoardingManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dk.torletro.tvuniverse.TVUniverseApplication;
import unnamed.ChannelShopTrackingEvent;
import unnamed.ChannelSorter;
import unnamed.ConfigUpdatedEvent;
import unnamed.MessageUtils;
import unnamed.PlayEventBuilder;
import unnamed.SnappingSmoothScroller;
import unnamed.ToastHelper;

import yiuo.mobile.tv.R;

public class PickChannelsGridActivity extends ChannelShopBaseActivity implements
		AdapterView.OnItemSelectedListener {

	private static final String						logTag			= PickChannelsGridActivity.class.getSimpleName();

	Context											context			= this;
	public boolean									pageChangeHint	= false;

	/**
	 * Static, so it outlives this instance: onDestroy sets it when the activity is destroyed
	 * without finishing, and loadConfig uses it once and then clears it.
	 */
	private static ChannelShopConfig				pendingConfig;

	private RelativeLayout							topBar;
	private ImageView								exitButton;
	private RecyclerView							gridRecyclerView;

	PointManagerComponentView pointIndicator;

	private LoadingAndConnectionRetryComponentView	loadingView;

	private ChannelShopApiClient					apiClient;

	/**
	 * Last bound config; null until the first bindConfig, which is why refreshPointIndicator and
	 * sort check for null.
	 */
	ChannelShopConfig								config;

	ChannelChoosingAdapter							adapter;

	/**
	 * Last sort applied to the adapter; sort() compares against it to skip repeated work, and it
	 * is restored from saved state after recreation.
	 */
	CHANNELSHOP_SORT_TYPE							sortType		= CHANNELSHOP_SORT_TYPE.POPULAR;

	SortingAreaComponentView sortingArea;

	NpaStaggeredGridLayoutManager					layoutManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChannelshopTracking.logEvent(ChannelshopTracking.ENTER_CHANNEL_OVERVIEW_PAGE);
		apiClient = ChannelShopApiRemoteClient.getInstance();
		setContentView(R.layout.channelshop_activity_pick_channels_grid);
		topBar = (RelativeLayout) findViewById(R.id.topBar);
		exitButton = (ImageView) findViewById(R.id.exitButton);
		gridRecyclerView = (RecyclerView) findViewById(R.id.gridRecyclerView);
		pointIndicator = (PointManagerComponentView) findViewById(R.id.circleIndicatorComponentView);
		sortingArea = (SortingAreaComponentView) findViewById(R.id.sortOptionsContainer);
		loadingView = (LoadingAndConnectionRetryComponentView) findViewById(R.id.loadingAndRetryView);

		// Onboarding only shows on a fresh start; on recreation the keys read here must match the
		// ones written in onSaveInstanceState.
		if (savedInstanceState == null) {
			OnBoardingManager manager = OnBoardingManager.INSTANCE;
			OnBoardingManager.showOnboarding(this, OnBoardingManager.ONBOARDING_TYPE.CHANNELSHOP);
		} else {
			pointIndicator.setPointChangeHasHappened(savedInstanceState
					.getBoolean("getPointChangeHasHappened"));
			savedGridState = savedInstanceState.getParcelable("gridState");
			sortType = (CHANNELSHOP_SORT_TYPE) savedInstanceState.getSerializable("selectedSortingIndex");
			loadingView.isInConnectionFailureMode = savedInstanceState.getBoolean("isInConnectionFailureMode");
		}

		// The column count comes from a resource integer, so it can differ per screen
		// configuration.
		layoutManager = new NpaStaggeredGridLayoutManager(getColumnCount(this));
		gridRecyclerView.setLayoutManager(layoutManager);
		adapter = new ChannelChoosingAdapter(this);
		gridRecyclerView.setAdapter(adapter);

		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChannelshopTracking.logEvent(ChannelshopTracking.LEFT_WITHOUT_ORDER, null, config);
				onBackPressed();
			}
		});

		pointIndicator.setup(this, new PointManagerComponentView.PointActionListener() {
			@Override
			public void onChangeConfirmed() {
				// Confirming is blocked while the adapter's static set of removals is still being
				// registered.
				if (ChannelChoosingAdapter.hasPendingRemovals()) {
					ToastHelper.show(context, "Vent til igangværende afmeldnings-handlinger er registrerede", Toast.LENGTH_SHORT);
					return;
				}

				ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
						PickChannelsGridActivity.this,
						pointIndicator.indicatorContainer,
						getString(R.string.channelshop_circleindicator_transition_name)
				);


				// Counts channels whose dialog action is ADD; with three channels marked ADD and
				// two marked DELETE, addCount is 3.
				int addCount = 0;
				for (Channel channel : config.getChannels()) {
					if (DialogAction.ADD.toString().equals(channel.getDialogAction())) {
						addCount++;
					}
				}
				int diffChannels = PlayEventBuilder.getDiffChannelCount(config);
				int addChannels = PlayEventBuilder.getAddedChannelCount(config);
				int removeChannels = PlayEventBuilder.getRemovedChannelCount(config);
				TVUniverseApplication.getInstance().getTracker().track(new ChannelShopTrackingEvent("Change Channel/Service",null,addCount,diffChannels,addChannels,removeChannels));

				// Passes the current config to the confirm screen under the "channelShopConfig"
				// key, with request code 2.
				startActivityForResult(
						new Intent(context, ConfirmChannelPicksActivity.class)
								.putExtra("channelShopConfig", config),
						2,
						options.toBundle()
				);
				overridePendingTransition(R.anim.slide_in_bottom, 0);
			}

			@Override
			public boolean canChangeChannels() {
				// Reads the sorter's config rather than this.config and returns true once at least
				// one channel is marked DELETE or ADD. Null channels and null actions are skipped,
				// so a config with every action null gives 0 and false.
				ChannelShopConfig sorterConfig = adapter.sorter.config;
				int changes = 0;
				for (Channel channel : sorterConfig.getChannels()) {
					if (channel != null && channel.getDialogAction() != null
							&& (DialogAction.DELETE.toString().equals(channel.getDialogAction())
							|| DialogAction.ADD.toString().equals(channel.getDialogAction()))) {
						changes++;
					}
				}
				return changes > 0;
			}
		});

		sortingArea.setup(new SortingAreaComponentView.SortListener() {
			@Override
			public void onSortChanged(CHANNELSHOP_SORT_TYPE sort) {
				// The selection is frozen before sorting, so the only-selected view shows the
				// picks as they were when the user switched to it.
				if (sort == CHANNELSHOP_SORT_TYPE.ONLY_SELECTED) {
					adapter.sorter.freezeSelection();
				}

				sort();
			}
		}, this);

		// The loading view toggles the grid's visibility against its own loading and retry states.
		loadingView.addSwapView(gridRecyclerView);
		loadingView.setTryAgainListener(new LoadingAndConnectionRetryComponentView.TryAgainListener() {
			@Override
			public void onTryAgain() {
				loadConfig();
			}
		});

		// Called last because bindConfig needs the adapter, layout manager and sorting area set up
		// above.
		loadConfig();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// These keys must stay in step with the ones read back in onCreate.
		outState.putBoolean("getPointChangeHasHappened", pointIndicator.getPointChangeHasHappened());
		outState.putSerializable("selectedSortingIndex", sortType);
		outState.putParcelable("gridState", gridRecyclerView.getLayoutManager().onSaveInstanceState());
		outState.putSerializable("isInConnectionFailureMode", loadingView.isInConnectionFailureMode);
		super.onSaveInstanceState(outState);
	}


	/**
	 * A kept config skips the network; it is cleared after use so a later retry makes a real
	 * request.
	 */
	final void loadConfig() {
		if (pendingConfig != null) {
			bindConfig(pendingConfig);
			pendingConfig = null;
			return;
		}

		loadingView.showLoading();

		apiClient.getChannelShopConfig(new Callback<ChannelShopConfig>() {
			@Override
			public void onResponse(Call<ChannelShopConfig> call, Response<ChannelShopConfig> response) {
				loadingView.showContent();

				// A blocking order id means the shop is temporarily unavailable, and both dialog
				// buttons close the screen instead of binding.
				if (response.body().getBlockingOrderId() != null) {
					ChannelShopDialogFragment.LAUNCHER.show(
							PickChannelsGridActivity.this,
							ChannelShopDialogFragment.DialogType.NO_TEMPORARY_ACCESS_TO_CHANNEL_SHOP,
							new ChannelShopDialogFragment.DialogListener() {
								@Override
								public void onDismissClicked() {
									finish();
								}

								@Override
								public void onActionClicked() {
									finish();
								}
							}
					);
				} else {
					bindConfig(response.body());
				}
			}

			@Override
			public void onFailure(Call<ChannelShopConfig> call, Throwable t) {
				// Shows the retry view, whose listener calls loadConfig again.
				loadingView.showTryAgain();

				ToastHelper.show(context,
						getString(R.string.check_internet_and_try_again),
						Toast.LENGTH_SHORT);
				Log.e(logTag, "Call failure", t);
			}
		});
	}

	private void refreshPointIndicator() {
		if (config == null) {
			return;
		}

		// The upper limit comes from ChannelSorter.calculatePoints, and the spendable limit from
		// the point status total.
		int maxValue = ChannelSorter.calculatePoints(config);
		int maxAvailableToSpendValue = config.getPointStatus().getTotalAmount();

		pointIndicator.overshootManager.setLimits(maxValue, maxAvailableToSpendValue);

		CircleIndicatorOvershootManager manager = pointIndicator.overshootManager;

		Integer totalAmountUsed = config.getPointStatus().getTotalAmountUsed();

		// A null used amount counts as 1 before the offset is subtracted; with 12 used and an
		// offset of 2, the value set is 10.
		manager.setValue((totalAmountUsed == null ? 1 : totalAmountUsed) - manager.offset);

		new StringBuilder("maxValue: ").append(maxValue)
				.append(" maxAvalilableToSpendValue: ")
				.append(maxAvailableToSpendValue).append(" totalAmountUsed: ")
				.append(config.getPointStatus().getTotalAmountUsed());
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The spinner position is passed straight to the sorting area as the sort index.
		sortingArea.setSorting(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A new layout manager picks up the column count for the new configuration.
		NpaStaggeredGridLayoutManager newLayoutManager = new NpaStaggeredGridLayoutManager(getColumnCount(this));
		layoutManager = newLayoutManager;
		gridRecyclerView.setLayoutManager(newLayoutManager);
	}

	public static int getColumnCount(Activity activity) {
		return activity.getResources().getInteger(R.integer.channelshop_number_of_columns);
	}

	/**
	 * Scroll state waiting to be reapplied in the next bindConfig, which clears it after
	 * restoring.
	 */
	private Parcelable savedGridState;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results with request code 1 are handled; a missing config shows an error and
		// leaves the current one bound.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
					ChannelShopConfig newConfig = (ChannelShopConfig) data
							.getSerializableExtra("channelShopConfig");
					if (newConfig == null) {
						MessageUtils.showError(context, getString(R.string.channelshop_error_generic_header),
								new Exception("newConfig is null?"));
						return;
					}
					pointIndicator.setPointChangeHasHappened(true);
					bindConfig(newConfig);
			}
		}
	}

	public final void bindConfig(ChannelShopConfig config) {
		this.config = config;

		// A config without point status means the user has no access; it is still stored in
		// this.config before the dialog opens.
		if (config.getPointStatus() == null) {
			showNoAccessDialog();
			return;
		}

		// With no restored state, the current scroll position is snapshotted so the adapter update
		// below does not reset it.
		if (savedGridState == null) {
			savedGridState = layoutManager.onSaveInstanceState();
		}

		adapter.updateConfig(config, sortingArea.getSort());

		if (savedGridState != null) {
			layoutManager.onRestoreInstanceState(savedGridState);
			savedGridState = null;
		}

		refreshPointIndicator();
	}

	private void showNoAccessDialog() {
		ChannelShopDialogFragment.LAUNCHER.show(
				this,
				ChannelShopDialogFragment.DialogType.NO_GENERAL_ACCESS_TO_CHANNEL_SHOP,
				new ChannelShopDialogFragment.DialogListener() {
					@Override
					public void onDismissClicked() {
						finish();
					}

					@Override
					public void onActionClicked() {
						// Opens the change-subscription link in a viewer app and closes the shop.
						Intent viewIntent =
								new Intent("android.intent.action.VIEW",
										Uri.parse(getString(R.string.channelshop_change_subscription_link)));
						startActivity(viewIntent);
						finish();
					}
				}
		);
	}

	private void sort() {
		// Does nothing when the sort has not changed or no config is bound yet.
		if (sortingArea.getSort() != sortType && config != null) {
			sortType = sortingArea.getSort();
			CHANNELSHOP_SORT_TYPE sort = sortingArea.getSort();
			// Entering only-selected mode remembers the adapter's previous sort in
			// initialSortType.
			if (CHANNELSHOP_SORT_TYPE.ONLY_SELECTED == sort) {
				adapter.initialSortType = adapter.sortType;
			}
			adapter.sortType = sort;
			adapter.sort(adapter.sortType);

			// Scroll back to the first item, snapping it to the start
			RecyclerView.SmoothScroller scroller = new SnappingSmoothScroller(context) {
				@Override
				public int getSnapPreference() {
					return -1;
				}
			};
			scroller.setTargetPosition(0);
			layoutManager.startSmoothScroll(scroller);
			// Items change places when sorted, so the staggered grid is told to recompute which
			// span each item sits in.
			layoutManager.invalidateSpanAssignments();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A real finish resets static state so the next visit starts clean. Otherwise, as on
		// recreation, the config is kept in pendingConfig so the new instance can skip the
		// network.
		if (isFinishing()) {
			ChannelChoosingAdapter.pendingRemovals.clear();
			pendingConfig = null;
			SortingAreaComponentView.resetSorting();
		} else {
			pendingConfig = config;
		}
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the device is driven by the monkey test tool.
		if (ActivityManager.isUserAMonkey()) {
			return;
		}
		// With no point change the screen closes at once. Otherwise a dialog asks first, and
		// dismissing it keeps the user on the screen.
		if (!pointIndicator.getPointChangeHasHappened()) {
			finish();
		} else {
			ChannelShopDialogFragment.LAUNCHER.show(
					this,
					ChannelShopDialogFragment.DialogType.GO_BACK_WILL_DISCARD_EVERYTHING,
					new ChannelShopDialogFragment.DialogListener() {
						@Override
						public void onDismissClicked() {
							// Do nothing
						}

						@Override
						public void onActionClicked() {
							finish();
						}
					}
			);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ConfigUpdatedEvent event) {
		// A null config only redraws the grid; a non-null one is treated as a user change and
		// rebound.
		if (event.config == null) {
			adapter.notifyDataSetChanged();
		} else {
			pointIndicator.setPointChangeHasHappened(true);
			bindConfig((event.config));
		}
	}
}

/*
 * Lets the user pick one Lid for the channel shop, then stores the chosen Lid in Keystore and
 * opens PickChannelsGridActivity. onCreate binds the views, opens an API session and starts
 * checkShopStatus. That method first asks for the shop status. Only if the shop is open does it
 * request the lid list; otherwise it shows a closing dialog. The lid callback fills the lids
 * field, which autoPickSingleLid and selectLid then read. The deepLinkLid read from the launching
 * intent can pre-select a lid before the list is drawn.
 */
package dk.torletro.tvuniverse.channelshop.choose_lid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import dk.torletro.tvuniverse.channelshop.ChannelShopBaseActivity;
import dk.torletro.tvuniverse.channelshop.PickChannelsGridActivity;
import dk.torletro.tvuniverse.channelshop.animation.ChannelShopDialogFragment;
import dk.torletro.tvuniverse.channelshop.animation.LoadingAndConnectionRetryComponentView;
import dk.torletro.tvuniverse.channelshop.api.ChannelShopApiClient;
import dk.torletro.tvuniverse.channelshop.api.ChannelShopApiRemoteClient;
import dk.torletro.channelshop.data.model.Lid;
import dk.torletro.tvuniverse.channelshop.api.models.ShopStatus;
import dk.torletro.tvuniverse.channelshop.tracking.ChannelshopTracking;

import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ErrorReporter;
import unnamed.Keystore;
import unnamed.LidItemHolder;
import unnamed.ToastHelper;

import yiuo.mobile.tv.R;

public class ChooseLidActivity extends ChannelShopBaseActivity {

    /**
     * Used as the log tag when the lid request fails.
     */
    public static String TAG = "ChooseLidActivity";

    /**
     * Kept so code inside the anonymous Retrofit callbacks can pass the activity to ToastHelper,
     * because "this" there refers to the callback.
     */
    Context context = this;
    /**
     * When true, six random duplicates are appended to the list and autoPickSingleLid never
     * auto-selects, even for a single lid.
     */
    boolean padLids = false; // pads the lid list with duplicates to test the tablet layout

    ChannelShopApiClient api;
    /**
     * Comes from the "lid" intent extra and stays null when the extra is absent. It is compared
     * with getSubscriptionId both while choosing a lid and in selectLid for tracking.
     */
    String deepLinkLid = null;


    /**
     * Made visible only on tablets, next to the centred explanation text.
     */
    View tabletFiller;
    TextView explanationText;

    private RelativeLayout topBar;
    private ImageView exitButton;
    ScrollView lidScroller;
    LinearLayout lidItemsContainer;
    LoadingAndConnectionRetryComponentView loadingView;
    /**
     * Stays null until the lid response arrives. autoPickSingleLid dereferences it, so it may only
     * run after the null check in the lid callback.
     */
    List<Lid> lids;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChannelshopTracking.logEvent(ChannelshopTracking.ENTER_BLAND_SELV);
        // getStringExtra returns null when the extra is missing, which turns off the deep-link
        // match later on.
        deepLinkLid = getIntent().getStringExtra("lid");

        setContentView(R.layout.channelshop_choose_lid_activity);

        topBar = findViewById(R.id.topBar);
        exitButton = findViewById(R.id.exitButton);
        lidScroller = findViewById(R.id.lidScroller);
        lidItemsContainer = findViewById(R.id.lidItemsContainer);
        loadingView = findViewById(R.id.loadingAndRetryView);
        tabletFiller = findViewById(R.id.fillerViewForTablets);
        explanationText = findViewById(R.id.explanationText);

        // The session must exist before checkShopStatus, because that method uses api right away.
        api = ChannelShopApiRemoteClient.initSession();
        checkShopStatus();

        exitButton.setOnClickListener(view -> onBackPressed());
    }

    private void checkShopStatus() {
        // The listener re-runs the whole chain, so a retry starts again from the status request
        // and shows the loading state again.
        loadingView.setTryAgainListener(this::checkShopStatus); // so loading view can tell us to re-run this
        loadingView.showLoading();

        api.getChannelshopStatus(new Callback<ShopStatus>() {
            @Override
            public void onResponse(Call<ShopStatus> call, Response<ShopStatus> response) {
                // isSuccessful on the raw response means an HTTP 2xx status. A non-2xx status or a
                // missing body skips the open check and falls through to the shop-down dialog and
                // error report below.
                if (response.raw().isSuccessful() && response.body() != null) {

                    if (response.body().isOpen()) {
                        // The lid request runs only for an open shop. The return after it keeps
                        // control from reaching the shop-down dialog further down.
                        api.getLids(new Callback<List<Lid>>() {
                            @Override
                            public void onResponse(Call<List<Lid>> call, Response<List<Lid>> response) {
                                // The response can arrive after the user has left. Touching views
                                // or starting activities then is skipped.
                                if (isFinishing()) {
                                    // the activity is finishing, so no need to do stuff with the UI
                                    return;
                                }
                                // Assigned before the null check, so the field holds null when the
                                // body is missing.
                                ChooseLidActivity.this.lids = response.body();
                                loadingView.showContent();

                                // Retrofit returns a null body for non-2xx responses, so any HTTP
                                // error from the lid request ends here with a toast and finish
                                // rather than a retry.
                                if (lids == null) {
                                    // no lids available
                                    ToastHelper.show(context, getString(R.string.channelshop_no_access_promt), Toast.LENGTH_SHORT);
                                    finish();
                                    return;
                                }


                                // This runs before the deep-link check, so with exactly one lid
                                // that lid is selected whatever the deep link says. selectLid
                                // still logs the pre-pick if the ids match.
                                if (autoPickSingleLid()) {
                                    return;
                                }

                                explanationText.setVisibility(View.VISIBLE);
                                lidScroller.setVisibility(View.VISIBLE);

                                // The first lid whose subscription id equals the deep link is
                                // selected directly. If none matches, the normal list is shown.
                                if (deepLinkLid != null) {

                                    for (Lid eachLid : lids) {
                                        if (eachLid.getSubscriptionId().equals(deepLinkLid)) {
                                            selectLid(eachLid);
                                            return;
                                        }
                                    }

                                }
                                if (isTablet()) {
                                    tabletFiller.setVisibility(View.VISIBLE);
                                    explanationText.setGravity(Gravity.CENTER);
                                }

                                boolean autoPick = autoPickSingleLid();
                                if (autoPick) {
                                    return;
                                }

                                // An empty list shows the no-access dialog. Its action button
                                // opens the change-subscription link in a viewer app and closes
                                // this screen; dismissing only closes it.
                                if (lids.size() == 0) {
                                    // no access to the channel shop
                                    ChannelShopDialogFragment.LAUNCHER.show(
                                            ChooseLidActivity.this,
                                            ChannelShopDialogFragment.DialogType.NO_GENERAL_ACCESS_TO_CHANNEL_SHOP,
                                            new ChannelShopDialogFragment.DialogListener() {
                                                @Override
                                                public void onDismissClicked() {
                                                    finish();
                                                }

                                                @Override
                                                public void onActionClicked() {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(getString(R.string.channelshop_change_subscription_link)));
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }
                                    );
                                    return;
                                }


                                // Each of the six draws picks from the list as it grows, e.g.
                                // starting with 2 lids the bound goes 2, 3, … 7 and the list ends
                                // with 8 items.
                                if (padLids) {
                                    // quick hack test the tablet layout as an app user
                                    // populate lists with duplicates
                                    for (int i = 0; i < 6; i++) {
                                        lids.add(lids.get(new Random().nextInt(lids.size())));
                                    }
                                }

                                final LayoutInflater layoutInflater = LayoutInflater.from(ChooseLidActivity.this);


                                if (isTablet()) {
                                    // Steps by two to fill two cells per row, e.g. 5 lids give
                                    // rows (0,1), (2,3) and (4) with the last row's second
                                    // container left empty.
                                    for (int i = 0; i < lids.size(); i += 2) {
                                        // Not attached on inflation, so the row is added to the
                                        // container only after its cells are filled.
                                        final View lidItemsRow = layoutInflater.inflate(R.layout.channelshop_lid_row_for_tablets, lidItemsContainer, false);

                                        @SuppressLint("RestrictedApi") LidItemHolder one = LidItemHolder.create(layoutInflater, lidItemsContainer);
                                        final Lid lid1 = lids.get(i);
                                        one.bind(lid1);
                                        one.clickTarget.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // This event is logged only for taps in the list,
                                                // not for automatic or deep-link selection.
                                                ChannelshopTracking.logEvent(ChannelshopTracking.PICKED_BETWEEN_MULTIPLE_LIDS);
                                                selectLid(lid1);
                                            }
                                        });

                                        ViewGroup container1 = lidItemsRow.findViewById(R.id.container1);
                                        container1.addView(one.rootView);

                                        ViewGroup container2 = lidItemsRow.findViewById(R.id.container2);
                                        // Guards odd-length lists, where the final row has no
                                        // second lid.
                                        int indexToCheck = i + 1;
                                        if (indexToCheck < lids.size()) {
                                            @SuppressLint("RestrictedApi") LidItemHolder two = LidItemHolder.create(layoutInflater, lidItemsContainer);
                                            final Lid lid2 = lids.get(indexToCheck);
                                            two.bind(lid2);
                                            two.clickTarget.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ChannelshopTracking.logEvent(ChannelshopTracking.PICKED_BETWEEN_MULTIPLE_LIDS);
                                                    selectLid(lid2);
                                                }
                                            });
                                            container2.addView(two.rootView);
                                        }

                                        lidItemsContainer.addView(lidItemsRow);
                                    }
                                } else {
                                    // Phone layout: one item per lid, stacked in list order.
                                    for (final Lid lid : lids) {
                                        @SuppressLint("RestrictedApi") LidItemHolder holder = LidItemHolder.create(layoutInflater, lidItemsContainer);
                                        holder.bind(lid);
                                        holder.clickTarget.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ChannelshopTracking.logEvent(ChannelshopTracking.PICKED_BETWEEN_MULTIPLE_LIDS);
                                                selectLid(lid);
                                            }
                                        });
                                        lidItemsContainer.addView(holder.rootView);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<List<Lid>> call, Throwable t) {
                                // The scroller is hidden and the retry option is shown. Tapping
                                // retry calls checkShopStatus through the listener set at the
                                // start.
                                lidScroller.setVisibility(View.GONE);
                                Log.i(TAG, "ERROR", t);

                                loadingView.showTryAgain();
                            }

                        });
                        return;
                    }
                    // Reached when the status call succeeded but the shop reports closed. Both
                    // buttons just close the screen.
                    ChannelShopDialogFragment.LAUNCHER.show(
                            ChooseLidActivity.this,
                            ChannelShopDialogFragment.DialogType.CHANNEL_SHOP_DOWN,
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

                    return;
                }


                // Reached for a non-2xx status or an empty body. The same dialog is shown, and the
                // failure is also reported.
                ChannelShopDialogFragment.LAUNCHER.show(
                        ChooseLidActivity.this,
                        ChannelShopDialogFragment.DialogType.CHANNEL_SHOP_DOWN,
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

                // There is no Throwable in this path, so one is built only to carry the message to
                // ErrorReporter.
                Throwable error = new Exception("Error when requesting bland-selv status response");
                ErrorReporter.report(error);
            }

            @Override
            public void onFailure(Call<ShopStatus> call, Throwable t) {
                // Network or transport failure of the status call: the same closing dialog, but
                // without a report and without a retry option.
                ChannelShopDialogFragment.LAUNCHER.show(
                        ChooseLidActivity.this,
                        ChannelShopDialogFragment.DialogType.CHANNEL_SHOP_DOWN,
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
            }
        });
    }

    /**
     * Returns true and selects the lid only when exactly one lid is present and padding is off.
     * Zero or several lids return false, and the caller goes on to build the list.
     */
    boolean autoPickSingleLid() {
        boolean autoPick = !padLids && lids.size() == 1;
        if (autoPick) {
            selectLid(lids.get(0));
        }

        return autoPick;
    }

    private void selectLid(Lid lid) {
        // The pre-pick event fires whenever the chosen lid matches the deep link, including
        // single-lid auto selection and a manual tap on the matching item.
        if (deepLinkLid != null) {
            if (lid.getSubscriptionId().equals(deepLinkLid)) {
                ChannelshopTracking.logEvent(ChannelshopTracking.PREPICKED_LID_FROM_DEEPLINK);
            }
        }


        // The lid is handed over through Keystore under this key instead of an intent extra, and
        // is stored before the next activity starts.
        Keystore.put("CHANNELSHOP_KEYSTORE_LID", lid);
        startActivity(new Intent(ChooseLidActivity.this, PickChannelsGridActivity.class));
        // Finishing removes this screen from the back stack, so going back from the channel grid
        // does not return here.
        finish();
    }
}

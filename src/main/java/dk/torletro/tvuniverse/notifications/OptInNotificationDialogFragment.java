/*
 * Shows a dialog that walks the user through notification categories one at a time. The accepted
 * ones are sent together in a single subscribe request. The categories arrive as a parcelable list
 * in the fragment arguments. Each click on accept or not now removes the list head and shows the
 * next category. When the list runs out, the dialog sends the update if any category was accepted,
 * then dismisses itself. A successful update also retries registering the device token when
 * preferences say it is not registered yet.
 */
package dk.torletro.tvuniverse.notifications;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dk.torletro.tvuniverse.TVUniverseApplication;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import androidx.fragment.app.DialogFragment;
import unnamed.ErrorReporter;
import unnamed.ImageLoader;
import retrofit2.Response;

import yiuo.mobile.tv.R;

public class OptInNotificationDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = OptInNotificationDialogFragment.class.getSimpleName();
    public static final String FRAGMENT_TAG = "optInNotificationDialogFragmentTag";
    public static final String CATEGORY_IDS = "categoryIds";

    /**
     * Works as a queue of categories still to show. The head is the one on screen, and each click
     * removes it.
     */
    private ArrayList<NotificationCategory> categoryIds;
    /**
     * Stays null until the first accept, so a pass with no accepts sends no request at all.
     */
    private NotificationSubscriptionUpdate notificationSubscriptionUpdate;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView imageView;

    /**
     * Stores the list in the arguments Bundle so the fragment gets it back in onCreateView,
     * including after being recreated.
     */
    public static OptInNotificationDialogFragment newInstance(
            ArrayList<NotificationCategory> categoryIds) {
        OptInNotificationDialogFragment fragment = new OptInNotificationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(CATEGORY_IDS, categoryIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_opt_in, container);
        if (getArguments() != null) {
            this.categoryIds = getArguments().getParcelableArrayList(CATEGORY_IDS);
        }
        imageView = (ImageView) view.findViewById(R.id.notification_opt_in_image);
        titleView = (TextView) view.findViewById(R.id.notification_opt_in_title);
        descriptionView = (TextView) view.findViewById(R.id.notification_opt_in_description);
        // The three views are bound just above, which updateViews needs. A missing or empty list
        // leaves them unfilled.
        if (categoryIds != null && categoryIds.size() > 0) {
            updateViews(categoryIds.get(0));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both buttons share onClick, which tells them apart by view id.
        view.findViewById(R.id.notification_opt_in_accept).setOnClickListener(this);
        view.findViewById(R.id.notification_opt_in_not_now).setOnClickListener(this);
    }

    private void updateViews(NotificationCategory category) {
        titleView.setText(category.getTitle());
        descriptionView.setText(category.getDescription());
        // target size is half of the screen
        int width = getResources().getDisplayMetrics().widthPixels / 2;
        int height = getResources().getDisplayMetrics().heightPixels / 2;
        // The mobile boolean resource decides whether the phone or the tablet image URL is used.
        String url = getResources().getBoolean(R.bool.mobile) ? category.getPhoneImageUrl() :
                category.getTabletImageUrl();
        getContext();
        ImageLoader.getInstance().picasso.load(url).resize(width, height).centerInside().into(imageView, null);
    }

    private void updateSubscriptions() {
        NotificationServiceManager.changeSubscriptions(notificationSubscriptionUpdate,
                new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call,
                                   Response<NotificationResponse> response) {
                // Success means an HTTP 2xx status on the raw OkHttp response. Only then is the
                // device token sent again, if preferences hold a token that is not yet marked as
                // registered.
                if (response.raw().isSuccessful()) {
                    SharedPreferences prefs = TVUniverseApplication.getPreferences();
                    if (!prefs.getBoolean(MessagingInstanceIdService.PREFS_FCM_TOKEN_REGISTERED, false)) {
                        // device token not registered yet - try again
                        String token = prefs.getString(MessagingInstanceIdService.PREFS_FCM_TOKEN, "");
                        if (!TextUtils.isEmpty(token)) {
                            MessagingInstanceIdService.registerDeviceToken(token);
                        }
                    }
                } else {
                    // Adds the parsed body and the raw error body when they are present. If
                    // reading the error body fails, only that part is dropped. logBuilder then
                    // appends the request and its form fields.
                    StringBuilder sb = new StringBuilder("Change notification subscriptions were unsuccessful\n");
                    if (response.body() != null) {
                        sb.append(response.body());
                        sb.append("\n");
                    }
                    if (response.errorBody() != null) {
                        try {
                            sb.append(response.errorBody().string());
                            sb.append("\n");
                        } catch (IOException ignored) {}
                    }
                    ErrorReporter.logFormat(NotificationServiceManager.logBuilder(call, sb.toString()), new Object[0]);
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                // Network or conversion failures are logged with the throwable's message and the
                // request details.
                ErrorReporter.logFormat(NotificationServiceManager.logBuilder(call, t.getMessage()), new Object[0]);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (categoryIds.size() <= 0) {
            // no category IDs - can't do anything
            return;
        }
        // Only accept adds the id of the category on screen; not now just skips it. For example,
        // with categories A, B and C, clicking accept, not now, accept leaves the ids of A and C
        // in the update, which is sent after the third click.
        if (view.getId() == R.id.notification_opt_in_accept) {
            if (notificationSubscriptionUpdate == null) {
                notificationSubscriptionUpdate = new NotificationSubscriptionUpdate(true);
            }
            notificationSubscriptionUpdate.addSubscription(categoryIds.get(0).getCategoryId());
        }
        // The head is removed for both buttons, so each category is shown only once.
        categoryIds.remove(0);
        if (categoryIds.size() == 0) {
            // everything shown - update subscriptions
            if (notificationSubscriptionUpdate != null) {
                updateSubscriptions();
            }
            // Dismissing right after enqueueing is possible because the callback uses application
            // preferences and static helpers, not this fragment.
            dismiss();
        } else {
            // update view with next category
            updateViews(categoryIds.get(0));
        }
    }
}

/*
 * Sends notification backend requests asynchronously through static methods and builds log text
 * about them. Each request method creates a NotificationService from the Retrofit instance that
 * Koin provides, builds the call and enqueues it. Results therefore reach the caller only through
 * the Callback it passes in. logBuilder turns a call's request line and form fields into
 * multi-line text for error reports. FIELD_CATEGORY_IDS is the form key that
 * NotificationSubscriptionUpdate uses.
 */
package dk.torletro.tvuniverse.notifications;

import android.text.TextUtils;

import dk.torletro.tvuniverse.login.StsToken;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import org.koin.java.KoinJavaComponent;
import retrofit2.Retrofit;

public class NotificationServiceManager {
    private static final String TAG = NotificationServiceManager.class.getSimpleName();
    public static final String PREFS_NOTIFICATION_SUBSCRIPTIONS_LAST_PROMPTED = "prefsNotificationSubscriptionsLastPrompted";
    public static final String PREFS_NOTIFICATION_SUBSCRIPTIONS_LAST_CHECKED = "prefsNotificationSubscriptionsLastChecked";
    public static final String FIELD_APP_VERSION = "appversion";
    public static final String FIELD_OS_VERSION = "osversion";
    public static final String FIELD_PLATFORM = "platform";
    public static final String FIELD_TOKEN = "token";
    public static final String FIELD_PRODUCTION = "production";
    public static final String FIELD_CATEGORY_IDS = "category_ids";

    /**
     * Puts the message first, on its own line when it is not empty. Next comes the request, then
     * one line per form field written as encodedName=encodedValue. For example, message "fail"
     * with one field category_ids=3 gives the lines "fail", the request, and "category_ids=3".
     * Values stay URL-encoded, so "3,7" appears as "3%2C7".
     */
    public static String logBuilder(Call call, String message) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(message)) {
            sb.append(message);
            sb.append("\n");
        }
        Request request = call.request();
        if (request != null) {
            sb.append(request);
            // list the form fields of the request body
            FormBody formBody = (FormBody) request.body();
            if (formBody != null && formBody.size() > 0) {
                for (int i = 0; i < formBody.size(); i++) {
                    sb.append("\n");
                    sb.append(formBody.encodedName(i));
                    sb.append("=");
                    sb.append(formBody.encodedValue(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * A new service instance is created for every call, on the main backend's shared Retrofit.
     */
    private static NotificationService getNotificationService() {
        return KoinJavaComponent.<Retrofit>get(Retrofit.class).create(NotificationService.class);
    }

    public static void getCategories(Callback<ArrayList<NotificationCategory>> callback) {
        getNotificationService().getCategories().enqueue(callback);
    }

    /**
     * The registration's field map becomes the form body. The backend's answer arrives later in
     * the callback.
     */
    public static void registerDeviceToken(DeviceTokenRegistration deviceToken,
                                           Callback<NotificationResponse> callback) {
        getNotificationService().registerDeviceToken(deviceToken.getFieldMap()).enqueue(callback);
    }

    /**
     * The STS token supplies the X-Authorization value. The registration's token and platform fill
     * the two path segments.
     */
    public static void unregisterDeviceToken(StsToken stsToken,
                                             DeviceTokenRegistration deviceToken,
                                             Callback<NotificationResponse> callback) {
        getNotificationService().unregisterDeviceToken(stsToken.getAccessTokenForAuthHeader(),
                deviceToken.token, deviceToken.platform).enqueue(callback);
    }

    /**
     * A null update returns before any request is made, so the callback is never called in that
     * case. A subscribe sends the comma-joined ids as a form field, and an unsubscribe sends the
     * same string as a query parameter.
     */
    public static void changeSubscriptions(NotificationSubscriptionUpdate subscriptionUpdate,
                                           Callback<NotificationResponse> callback) {
        if (subscriptionUpdate == null) {
            return;
        }
        NotificationService service = getNotificationService();
        Call<NotificationResponse> request = subscriptionUpdate.isSubscribe() ?
                service.subscribe(subscriptionUpdate.getFieldMap()) :
                service.unsubscribe(subscriptionUpdate.getCategoryIdsAsString());
        request.enqueue(callback);
    }
}

/*
 * Declares the Retrofit endpoints of the notification backend: registering and removing a device
 * token, listing categories, and adding or removing category subscriptions. Both POST calls send
 * their map as form fields. Token removal sends an X-Authorization header and puts the token and
 * platform into the path. NotificationServiceManager builds an implementation of this interface
 * and enqueues the calls.
 */
package dk.torletro.tvuniverse.notifications;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationService {
    @POST("/rest/notifications/devicetoken")
    @FormUrlEncoded Call<NotificationResponse> registerDeviceToken(@FieldMap Map<String, String> tokenInfo);

    @DELETE("/rest/notifications/devicetoken/token/{token}/platform/{platform}")
    Call<NotificationResponse> unregisterDeviceToken(@Header("X-Authorization") String stsToken,
                                                                          @Path("token") String token,
                                                                          @Path("platform") String platform);

    @GET("rest/notifications/categories")
    Call<ArrayList<NotificationCategory>> getCategories();

    @POST("rest/notifications/subscription")
    @FormUrlEncoded Call<NotificationResponse> subscribe(@FieldMap Map<String, String> subscriptionDetails);

    /**
     * The ids travel as one query value, a comma-joined list such as "3,7".
     */
    @DELETE("rest/notifications/subscription")
    Call<NotificationResponse> unsubscribe(@Query("category_ids") String categoryIds);
}

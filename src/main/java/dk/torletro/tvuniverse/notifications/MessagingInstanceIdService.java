/*
 * Tracks the push token in shared preferences under two keys: the token itself and whether the
 * backend has accepted it. Tokens are registered and unregistered through
 * NotificationServiceManager. On refresh, a device already registered unregisters its old token
 * and registers the new one. An unregistered device only stores the new token. Both requests are
 * asynchronous and may finish in either order, so unregistration clears the preferences only while
 * the stored token is still the one it was removing.
 */
package dk.torletro.tvuniverse.notifications;

import android.content.SharedPreferences;
import android.text.TextUtils;

import dk.torletro.tvuniverse.TVUniverseApplication;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ErrorReporter;

/**
 * Keeps the push token registered with the backend. The push service hands a new token to
 * MessagingService.onNewToken, which passes it on to onTokenRefresh.
 */
public class MessagingInstanceIdService {
    private static final String TAG = MessagingInstanceIdService.class.getSimpleName();

    /**
     * Preference keys read and written only by this class's static methods.
     */
    public static final String PREFS_FCM_TOKEN = "prefsFcmToken";
    public static final String PREFS_FCM_TOKEN_REGISTERED = "prefsFcmTokenRegistered";

    /**
     * Clears the registered flag and the stored token whatever the server answers, network failure
     * included, unless a different token has been stored in the meantime. Afterwards the device is
     * treated as unregistered unless that newer token has taken its place.
     */
    public static void unregisterDeviceToken(final String token) {
        DeviceTokenRegistration registration = new DeviceTokenRegistration(token, false);
        // Unregistration goes to the same endpoint; the registration object built with false sends
        // only token and platform.
        NotificationServiceManager.registerDeviceToken(registration, new Callback<NotificationResponse>() {
            @Override
            public final void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                SharedPreferences preferences = TVUniverseApplication.getPreferences();
                // The default is the token itself, so a missing stored token also counts as a
                // match. If registration of a newer token already stored that token, the two
                // differ and nothing is cleared.
                if (TextUtils.equals(token, preferences.getString(PREFS_FCM_TOKEN, token))) {
                    preferences.edit()
                               .putBoolean(PREFS_FCM_TOKEN_REGISTERED, false)
                               .remove(PREFS_FCM_TOKEN)
                               .apply();
                }
            }

            @Override
            public final void onFailure(Call<NotificationResponse> call, Throwable t) {
                // Unregistration failed - mark as unregistered anyway.
                SharedPreferences preferences = TVUniverseApplication.getPreferences();
                if (TextUtils.equals(token, preferences.getString(PREFS_FCM_TOKEN, token))) {
                    preferences.edit().putBoolean(PREFS_FCM_TOKEN_REGISTERED, false).remove(PREFS_FCM_TOKEN).apply();
                }
            }
        });
    }

    public static void registerDeviceToken(final String token) {
        DeviceTokenRegistration registration = new DeviceTokenRegistration(token, true);
        NotificationServiceManager.registerDeviceToken(registration, new Callback<NotificationResponse>() {
            @Override
            public final void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                // Only a successful response stores the token and sets the flag. On failure the
                // flag becomes false and the token key is left as it was.
                if (response.isSuccessful()) {
                    TVUniverseApplication.getPreferences().edit().putBoolean(PREFS_FCM_TOKEN_REGISTERED, true).putString(PREFS_FCM_TOKEN, token).apply();
                } else {
                    String msg = "Failed to register device token\n";
                    if (response.errorBody() != null) {
                        try {
                            // Reading the error body can throw; the report is then sent without
                            // it.
                            msg += response.errorBody().string();
                        } catch (IOException ignored) {}
                    }

                    ErrorReporter.report(new Exception(msg));
                    TVUniverseApplication.getPreferences().edit().putBoolean(PREFS_FCM_TOKEN_REGISTERED, false).apply();
                }
            }

            @Override
            public final void onFailure(Call<NotificationResponse> call, Throwable t) {
                // Network failures are logged rather than reported as exceptions.
                ErrorReporter.log("Failed to register device token\n" + t.getMessage());
                TVUniverseApplication.getPreferences().edit().putBoolean(PREFS_FCM_TOKEN_REGISTERED, false).apply();
            }
        });
    }

    /**
     * Reached through MessagingService.onNewToken whenever the push service issues a token.
     */
    public static void onTokenRefresh(String token) {
        SharedPreferences preferences = TVUniverseApplication.getPreferences();

        if (preferences.getBoolean(PREFS_FCM_TOKEN_REGISTERED, false)) {
            String oldToken = preferences.getString(PREFS_FCM_TOKEN, "");
            // An empty default means no token was stored, so there is nothing to unregister.
            if (!TextUtils.isEmpty(oldToken)) {
                unregisterDeviceToken(oldToken);
            }
            registerDeviceToken(token);
        } else {
            // Not registered: the token is only stored, the flag stays false, and no request is
            // made.
            preferences.edit().putString(PREFS_FCM_TOKEN, token).apply();
        }
    }
}

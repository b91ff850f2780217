package dk.torletro.tvuniverse.notifications;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import dk.torletro.tvuniverse.TVUniverseApplication;

import java.io.IOException;

import unnamed.esn;
import unnamed.esp;
import unnamed.esx;
import unnamed.ErrorReporter;

public class MessagingInstanceIdService extends FirebaseInstanceIdService {
    private static final String TAG = MessagingInstanceIdService.class.getSimpleName();

    public static final String PREFS_FCM_TOKEN = "prefsFcmToken";
    public static final String PREFS_FCM_TOKEN_REGISTERED = "prefsFcmTokenRegistered";

    /**
     * Clears the registered flag and the stored token whatever the server answers, network failure
     * included. Afterwards the device is always treated as unregistered.
     */
    public static void unregisterDeviceToken(final String token) {
        DeviceTokenRegistration registration = new DeviceTokenRegistration(token, false);
        NotificationServiceManager.registerDeviceToken(registration, new esp<NotificationResponse>() {
            @Override
            public final void onResponse(esn<NotificationResponse> call, esx<NotificationResponse> response) {
                TVUniverseApplication.getPreferences().edit()
                                     .putBoolean(PREFS_FCM_TOKEN_REGISTERED, false)
                                     .remove(PREFS_FCM_TOKEN)
                                     .apply();
            }

            @Override
            public final void onFailure(esn<NotificationResponse> call, Throwable t) {
                // Unregistration failed - mark as unregistered anyway.
                TVUniverseApplication.getPreferences().edit().putBoolean(PREFS_FCM_TOKEN_REGISTERED, false).remove(PREFS_FCM_TOKEN).apply();
            }
        });
    }

    /**
     * Registers with the full field set. The token is stored only together with a true registered
     * flag. Every other outcome sets the flag to false and leaves the stored token as it was.
     */
    public static void registerDeviceToken(final String token) {
        DeviceTokenRegistration registration = new DeviceTokenRegistration(token, true);
        NotificationServiceManager.registerDeviceToken(registration, new esp<NotificationResponse>() {
            @Override
            public final void onResponse(esn<NotificationResponse> call, esx<NotificationResponse> response) {
                if (response.a.c()) {
                    TVUniverseApplication.getPreferences().edit().putBoolean(PREFS_FCM_TOKEN_REGISTERED, true).putString(PREFS_FCM_TOKEN, token).apply();
                } else {
                    String msg = "Failed to register device token\n";
                    if (response.c != null) {
                        // Reading the error body may throw; the message is then logged without it.
                        try {
                            msg += response.c.e();
                        } catch (IOException ignored) {}
                    }

                    ErrorReporter.report(msg);
                    TVUniverseApplication.getPreferences().edit().putBoolean(PREFS_FCM_TOKEN_REGISTERED, false).apply();
                }
            }

            @Override
            public final void onFailure(esn<NotificationResponse> call, Throwable t) {
                ErrorReporter.log("Failed to register device token\n" + t.getMessage());
                TVUniverseApplication.getPreferences().edit().putBoolean(PREFS_FCM_TOKEN_REGISTERED, false).apply();
            }
        });
    }

    /**
     * The new token is sent to the server only if this device was registered. Otherwise the token
     * is just saved, so a later registration has it available.
     */
    @Override
    public void onTokenRefresh() {
        SharedPreferences preferences = TVUniverseApplication.getPreferences();

        if (preferences.getBoolean(PREFS_FCM_TOKEN_REGISTERED, false)) {
            String oldToken = preferences.getString(PREFS_FCM_TOKEN, "");
            if (TextUtils.isEmpty(oldToken)) {
                unregisterDeviceToken(oldToken);
            }
            registerDeviceToken(FirebaseInstanceId.getInstance().getToken());
        } else {
            preferences.edit().putString(PREFS_FCM_TOKEN, FirebaseInstanceId.getInstance().getToken()).apply();
        }
    }
}

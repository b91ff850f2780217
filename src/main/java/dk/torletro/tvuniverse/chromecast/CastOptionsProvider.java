/*
 * Supplies the Cast framework's options. These include the receiver application id, reconnection,
 * stopping the receiver when a session ends, and media options. The media options route both the
 * notification target and the expanded controller to TorletroExpandedControllerActivity, with the
 * app's notification icon.
 */
package dk.torletro.tvuniverse.chromecast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.chromecast.activity.TorletroExpandedControllerActivity;

import java.util.List;

import yiuo.mobile.tv.R;

/**
 * To complete the Cast API setup, you need to provide a
 * {@link OptionsProvider}
 */


public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {

        NotificationOptions.Builder notificationBuilder = new NotificationOptions.Builder();
        // A tap on the media notification opens the same activity as the expanded controller set
        // below.
        notificationBuilder.setTargetActivityClassName(TorletroExpandedControllerActivity.class.getName());
        notificationBuilder.setSmallIconDrawableResId(R.drawable.notification_icon);
        NotificationOptions notificationOptions = notificationBuilder.build();

        CastMediaOptions.Builder mediaBuilder = new CastMediaOptions.Builder();
        mediaBuilder.setExpandedControllerActivityClassName(TorletroExpandedControllerActivity.class.getName());
        mediaBuilder.setNotificationOptions(notificationOptions);
        CastMediaOptions mediaOptions = mediaBuilder.build();



        // A stored preference picks between two receiver application ids. When the preference has
        // never been set, the default of true selects the first id.
        String castAppId = TVUniverseApplication.getPreferences().getBoolean(TVUniverseApplication.getAppContext().getString(R.string.use_prod_cast), true)
                ? "CAST_APP_ID_PROD"
                : "CAST_APP_ID_STAGING";


        CastOptions.Builder builder = new CastOptions.Builder();
        builder.setReceiverApplicationId(castAppId);
        builder.setEnableReconnectionService(true);
        builder.setCastMediaOptions(mediaOptions);
        // Ending a cast session also stops the receiver application on the cast device, not just
        // disconnects from it.
        builder.setStopReceiverApplicationWhenEndingSession(true);

        // Fields not set here stay as the builder left them.
        return builder.build();

    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // No session providers are added beyond the default Cast one.
        return null;
    }
}

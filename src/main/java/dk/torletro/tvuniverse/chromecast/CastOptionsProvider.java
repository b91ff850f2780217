package dk.torletro.tvuniverse.chromecast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.chromecast.activity.TorletroExpandedControllerActivity;

import java.util.List;

import unnamed.CastOptionsSupplier;
import unnamed.CastSessionProvider;

import yiuo.mobile.tv.R;

/**
 * To complete the Cast API setup, you need to provide a
 * {@link CastOptionsSupplier}
 */


public class CastOptionsProvider implements CastOptionsSupplier {
    @Override
    public CastOptions getCastOptions(Context context) {

        NotificationOptions.Builder notificationBuilder = new NotificationOptions.Builder();
        notificationBuilder.a = TorletroExpandedControllerActivity.class.getName();
        notificationBuilder.b = R.drawable.notification_icon;
        NotificationOptions notificationOptions = notificationBuilder.build();

        CastMediaOptions.Builder mediaBuilder = new CastMediaOptions.Builder();
        mediaBuilder.a = TorletroExpandedControllerActivity.class.getName();
        mediaBuilder.b = notificationOptions;
        CastMediaOptions mediaOptions = mediaBuilder.build();



        // The cast app id switches on a stored preference, which defaults to the production id
        // when it has never been set.
        String castAppId = TVUniverseApplication.getPreferences().getBoolean(TVUniverseApplication.getAppContext().getString(R.string.use_prod_cast), true)
                ? "CAST_APP_ID_PROD"
                : "CAST_APP_ID_STAGING";


        CastOptions.Builder builder = new CastOptions.Builder();
        builder.a = castAppId;
        builder.g = true;
        builder.f = mediaOptions;
        builder.c = true;

        // The options are built straight from the builder fields rather than through build();
        // fields not set here are passed through as the builder left them.
        return new CastOptions(builder.a, builder.b, builder.c, builder.d, builder.e, builder.f, builder.g, builder.h);

    }

    @Override
    public List<CastSessionProvider> getAdditionalSessionProviders(Context context) {
        // Returns null rather than an empty list, so no additional session providers are supplied.
        return null;
    }
}

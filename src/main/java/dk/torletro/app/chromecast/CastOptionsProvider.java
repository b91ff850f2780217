package dk.torletro.app.chromecast;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.zzj;
import com.google.android.gms.cast.framework.zzl;
import com.google.android.gms.internal.cast.zzgo;

import dk.soltanex.features.torletro.TorleTroFeatureConfig;
import dk.soltanex.player.PlayerActivity;
import dk.torletro.app.R;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import unnamed.CastChecks;
import unnamed.CastImagePicker;
import unnamed.CastNotificationProvider;
import unnamed.CastOptionsSource;
import unnamed.CastSessionProvider;
import unnamed.DeferredValue;
import unnamed.ExpandedControlsProvider;
import unnamed.FeatureConfigReader;

/**
 * Supplies the Cast framework with notification, media and receiver app settings.
 */
public class CastOptionsProvider implements CastOptionsSource {
    private DeferredValue<ExpandedControlsProvider> expandedProvider = KoinJavaComponent.inject(ExpandedControlsProvider.class);

    @Override
    public List<CastSessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }

    @Override
    public CastOptions getCastOptions(Context context) {

        // Forces the injected expanded controls provider to be created before the options are
        // built.
        expandedProvider.getValue();
        String PlayerActivityName = PlayerActivity.class.getName();

        CastNotificationProvider cropper = new CastNotificationProvider(context);
        // Notification text starts empty.
        cropper.text = "";

        NotificationOptions.Builder notificationBuilder = new NotificationOptions.Builder();
        // Tapping the notification opens the player activity.
        notificationBuilder.a = PlayerActivityName;
        notificationBuilder.b = cropper;
        notificationBuilder.d = R.drawable.play_chromecast_notification_image;
        NotificationOptions notificationOptions = notificationBuilder.build();

        // The result is discarded and does not affect the options returned.
        new NotificationOptions.Builder().build();

        CastMediaOptions mediaOptions = new CastMediaOptions(
                "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
                PlayerActivityName,
                new CastImagePicker(context).binder,
                notificationOptions,
                false,
                true
        );

        FeatureConfigReader featureConfig = (FeatureConfigReader) KoinJavaComponent.get(FeatureConfigReader.class, null, null);
        // Throws if the config value is null, because switching on a null string raises
        // NullPointerException.
        String environment = featureConfig.readString(TorleTroFeatureConfig.ChromecastEnvironment.INSTANCE);

        // Known environments map to their receiver app id; any other value is used as the id itself
        String mediaAppIdentifier = environment;

        switch (environment) {
            case "PRODUCTION":
                mediaAppIdentifier = "CAST_APP_ID_PRODUCTION";
                break;
            case "DEVELOP":
                mediaAppIdentifier = "CAST_APP_ID_DEVELOP";
                break;
            case "STAGING":
                mediaAppIdentifier = "CAST_APP_ID_STAGING";
                break;
            default:
                break;
        }

        LaunchOptions launchOptions = new LaunchOptions();
        // Enables the launch flag on the receiver launch options.
        launchOptions.c = true;
        ArrayList<String> supportedNamespaces = new ArrayList<>();
        new LaunchOptions();
        zzgo.b();
        ArrayList<String> additionalNamespaces = new ArrayList<>();
        // Falls back to the framework default media options when mediaOptions is null.
        CastMediaOptions castMediaOptions = (CastMediaOptions) zzgo.c(mediaOptions).a(CastOptions.s);
        zzj frameworkCallback = CastOptions.q;
        // Throws if the framework's static callback is null, before it is passed into CastOptions.
        CastChecks.checkNotNull("use Optional.orNull() instead of Optional.or(null)", frameworkCallback);
        zzl frameworkListener = CastOptions.r;
        CastChecks.checkNotNull("use Optional.orNull() instead of Optional.or(null)", frameworkListener);

        // 0.05000000074505806 is the double value of the float 0.05f.
        return new CastOptions(mediaAppIdentifier, supportedNamespaces, true, launchOptions, true, castMediaOptions, true,
                0.05000000074505806, false, false, false, additionalNamespaces, true, false, frameworkCallback,
                frameworkListener);

    }
}

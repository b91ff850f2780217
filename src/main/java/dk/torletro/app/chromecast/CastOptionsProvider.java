/*
 * Builds the Cast framework configuration when the framework asks for it. The notification and
 * media options send the user to the player activity, and the receiver application id is chosen
 * from the feature config. Dependencies come from Koin: the expanded-controls provider is injected
 * lazily and forced on each getCastOptions call, while the feature config reader is fetched
 * directly. The resulting options stop the receiver when a session ends, resume saved sessions and
 * enable the reconnection service.
 */
package dk.torletro.app.chromecast;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import dk.soltanex.features.torletro.TorleTroFeatureConfig;
import dk.soltanex.player.PlayerActivity;
import dk.torletro.app.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import unnamed.CastImageProvider;
import unnamed.CastNotificationProvider;
import unnamed.EnvironmentHolder;
import unnamed.ExpandedControlsProvider;
import unnamed.FeatureConfigReader;

public class CastOptionsProvider implements OptionsProvider {
    /**
     * Koin creates the value on the first getValue call, and getCastOptions makes that call before
     * it builds anything.
     */
    private Lazy<ExpandedControlsProvider> expandedProvider = KoinJavaComponent.inject(ExpandedControlsProvider.class);

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returning null declares no session providers beyond the one these options configure.
        return null;
    }

    @Override
    public CastOptions getCastOptions(Context context) {

        expandedProvider.getValue();
        // The player activity is both the notification's tap target and the expanded controller
        // activity.
        String PlayerActivityName = PlayerActivity.class.getName();

        // Supplies the notification's actions. Its text is set to an empty string before the
        // builder receives it.
        CastNotificationProvider cropper = new CastNotificationProvider(context);
        cropper.text = "";

        NotificationOptions.Builder notificationBuilder = new NotificationOptions.Builder();
        notificationBuilder.setTargetActivityClassName(PlayerActivityName);
        notificationBuilder.setNotificationActionsProvider(cropper);
        notificationBuilder.setSmallIconDrawableResId(R.drawable.play_chromecast_notification_image);
        NotificationOptions notificationOptions = notificationBuilder.build();

        new NotificationOptions.Builder().build();

        // The notification options built above reach the framework only through these media
        // options, with media session support switched on.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setMediaIntentReceiverClassName(MediaIntentReceiver.class.getName())
                .setExpandedControllerActivityClassName(PlayerActivityName)
                // The notification's and the mini controller's image comes scaled from the image host.
                .setImagePicker(new CastImageProvider(context))
                .setNotificationOptions(notificationOptions)
                .setMediaSessionEnabled(true)
                .build();

        FeatureConfigReader featureConfig = (FeatureConfigReader) KoinJavaComponent.get(FeatureConfigReader.class, null, null);
        // The value must not be null, because a Java switch on a null String throws
        // NullPointerException.
        String environment = featureConfig.read(TorleTroFeatureConfig.ChromecastEnvironment.INSTANCE);

        // Known environments map to their receiver app id; any other value is used as the id itself
        String mediaAppIdentifier = environment;

        // Example: "STAGING" becomes EnvironmentHolder.castAppId("STAGING"), while a value
        // matching none of the three cases falls to default and stays as read.
        switch (environment) {
            case "PRODUCTION":
                mediaAppIdentifier = EnvironmentHolder.castAppId("PRODUCTION");
                break;
            case "DEVELOP":
                mediaAppIdentifier = EnvironmentHolder.castAppId("DEVELOP");
                break;
            case "STAGING":
                mediaAppIdentifier = EnvironmentHolder.castAppId("STAGING");
                break;
            default:
                break;
        }

        // Marks the launch as compatible with Android-based receivers.
        LaunchOptions launchOptions = new LaunchOptions.Builder().setAndroidReceiverCompatible(true).build();
        // Left empty, so no custom message namespaces are declared.
        ArrayList<String> supportedNamespaces = new ArrayList<>();

        return new CastOptions.Builder()
                .setReceiverApplicationId(mediaAppIdentifier)
                .setSupportedNamespaces(supportedNamespaces)
                .setStopReceiverApplicationWhenEndingSession(true)
                .setLaunchOptions(launchOptions)
                .setResumeSavedSession(true)
                .setCastMediaOptions(mediaOptions)
                .setEnableReconnectionService(true)
                .setVolumeDeltaBeforeIceCreamSandwich(0.05000000074505806)
                .build();

    }
}

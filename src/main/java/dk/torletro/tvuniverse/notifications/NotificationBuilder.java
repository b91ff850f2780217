/*
 * Collects the content of one notification through chained setters and posts it from build on a
 * new thread. build makes a view intent for the deep link restricted to this app and then loads
 * the image synchronously through Picasso. Only when that load succeeds does it add a big-picture
 * style, a watch-now action and, if an asset was set, an add-to-favourites action aimed at
 * FavoriteBroadcastReceiver. Every notification uses id 1, so a new one replaces the one shown,
 * and the receiver cancels it by that id. The thread reads the fields when it runs, so the setters
 * must be called before build.
 */
package dk.torletro.tvuniverse.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import androidx.core.app.NotificationCompat;

import com.squareup.picasso.RequestCreator;

import unnamed.ImageLoader;
import unnamed.ErrorReporter;

import yiuo.mobile.tv.R;

public class NotificationBuilder {
    private static final String TAG = NotificationBuilder.class.getSimpleName();

    /**
     * One id for all push notifications; each notify call replaces the previous notification.
     */
    private static final int NOTIFICATION_ID = 1;
    public static final String NOTIFICATION_ID_EXTRA = "notificationIdExtra";

    private Uri data;
    private String title;
    private String description;
    private Uri imageUri;

    private String assetId;
    private String assetType;

    private final Context context;
    NotificationManager notificationSystemService;

    public NotificationBuilder(Context context) {
        this.context = context;
        this.notificationSystemService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public NotificationBuilder setData(Uri data) {
        this.data =  data;

        return this;
    }

    public NotificationBuilder setAsset(String assetId, String assetType) {
        this.assetId =  assetId;
        this.assetType =  assetType;

        return this;
    }

    public NotificationBuilder setTitle(String title) {
        this.title =  title;

        return this;
    }

    public NotificationBuilder setImageUri(Uri imageUri) {
        this.imageUri =  imageUri;

        return this;
    }

    public NotificationBuilder setDescription(String text) {
        this.description =  text;

        return this;
    }


    public void build() {
        new Thread(new Runnable() {
            public void run() {
                PendingIntent pendingIntent;

                // The link opens the screen that the app's manifest names for it (medie links: the
                // player), as the reminder notifications open theirs.
                Intent intent = new Intent(Intent.ACTION_VIEW, data);
                // Limits the view intent to this app, so the deep link opens the app's own screen.
                intent.setPackage(context.getPackageName());
                intent.putExtra(NOTIFICATION_ID_EXTRA, NOTIFICATION_ID);

                // Request code 0 with FLAG_UPDATE_CURRENT lets an existing matching PendingIntent
                // take the new extras. FLAG_IMMUTABLE prevents the intent from being altered by
                // whoever sends it.
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                NotificationCompat.Builder notificationCompatBuilder = getVersionCompatibleNotificationBuilder(context);
                notificationCompatBuilder.setSmallIcon(R.drawable.notification_active)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(title)
                        .setContentText(!TextUtils.isEmpty(description) ? description : "")
                        .setAutoCancel(true)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent);

                // Picasso uses synchronous calls i.e. using get(). So run this on a separate thread apart from main thread to avoid anr.
                if(imageUri != null) {
                    // Everything that needs the image is inside this try, so a failed load leaves
                    // a plain notification with no actions.
                    try {
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        Uri uri = imageUri;
                        RequestCreator imageRequest;
                        // An empty URI string is reported and replaced by a path that is not
                        // valid.
                        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                            imageRequest = imageLoader.picasso.load(uri);
                        } else {
                            ErrorReporter.report(new Exception("Picasso: Empty Uri Path Handled"));
                            imageRequest = imageLoader.picasso.load("THIS-IS-NOT-A-VALID-PATH");
                        }
                        // get blocks until the image is downloaded, which is why build runs on its
                        // own thread.
                        Bitmap picture = imageRequest.get();

                        // Use a BigPictureStyle with the loaded image
                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                        bigPictureStyle.setBigContentTitle(title)
                                .setSummaryText(!TextUtils.isEmpty(description) ? description : "")
                                .bigPicture(picture);

                        notificationCompatBuilder.setContentIntent(pendingIntent);
                        notificationCompatBuilder
                                .addAction(0, context.getString(R.string.search_watch_now), pendingIntent)
                                .setStyle(bigPictureStyle);

                        // Only movie, program series and series notifications set an asset, so
                        // only they show the favourite button.
                        if(assetId != null && assetType != null) {

                            // Create pending intent for the add favorites action
                            Intent favoriteIntent = new Intent(context, FavoriteBroadcastReceiver.class);
                            favoriteIntent.putExtra(FavoriteBroadcastReceiver.ASSET_ID, assetId);
                            favoriteIntent.putExtra(FavoriteBroadcastReceiver.ASSET_TYPE, assetType);
                            favoriteIntent.putExtra(NOTIFICATION_ID_EXTRA, NOTIFICATION_ID);

                            // The favourite intent also carries the notification id, so
                            // FavoriteBroadcastReceiver can dismiss the notification when the
                            // button is tapped.
                            PendingIntent favoritePendingIntent = PendingIntent.getBroadcast(context,
                                0, favoriteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                            notificationCompatBuilder.addAction(0, context.getString(R.string.notification_add_to_favorites), favoritePendingIntent);
                        }
                    } catch (IOException e) {
                        // The style and actions are skipped; the text notification is still posted
                        // below.
                        Log.w(TAG, e.getMessage());
                        // Image could not be loaded. Just continue - we still have the notification text.
                    }
                }

                // Posted with the fixed id, replacing any earlier push notification from this
                // class.
                notificationSystemService.notify(NOTIFICATION_ID, notificationCompatBuilder.build());
            }
        }).start();
    }

    /**
     * Android O and later require a channel, so the channel is created first. Older versions
     * ignore the channel id, which is why a fixed "miscellaneous" is passed.
     */
    public static NotificationCompat.Builder getVersionCompatibleNotificationBuilder(Context context) {
        NotificationCompat.Builder notificationCompatBuilder;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = getChannelId(context, notificationManager);
            notificationCompatBuilder = new NotificationCompat.Builder(context, id);
        } else {
            notificationCompatBuilder = new NotificationCompat.Builder(context, "miscellaneous");
        }

        return notificationCompatBuilder;
    }

    /**
     * Called for every notification. Creating a channel whose id already exists does not reset the
     * settings the user has changed.
     */
    public static String getChannelId(Context context, NotificationManager notificationManager) {

        String channelId = context.getString(R.string.notifications_channel_id);
        String channelName = context.getString(R.string.notifications_general_channel_name);

        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationChannel.setLightColor(Color.GREEN);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        notificationManager.createNotificationChannel(notificationChannel);

        return channelId;
    }
}

/*
 * Handles the "add to favourites" button of a push notification. It first dismisses the
 * notification whose id arrives as an extra. It then turns the asset type string into a
 * DataManagerNG.Type and asks the API manager to add the asset to the user's favourites. Only
 * after the server accepts does it mark the asset in the local favourite cache.
 * NotificationBuilder fills in the extras this receiver reads.
 */
package dk.torletro.tvuniverse.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import datamanager.managers.DataManagerNG;
import datamanager.models.ErrorModel;
import datamanager.models.ResultModel;

import dk.torletro.tvuniverse.TVUniverseApplication;

import unnamed.DataCallback;
import unnamed.LocalFavoriteCache;

import org.koin.java.KoinJavaComponent;

public class FavoriteBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = FavoriteBroadcastReceiver.class.getSimpleName();

    /**
     * Extra keys shared with NotificationBuilder, which puts them on the favourite intent.
     */
    public static String ASSET_ID = "assetId";
    public static String ASSET_TYPE = "assetType";

    @Override
    public void onReceive(Context context, Intent intent) {

        int notificationid = intent.getIntExtra(NotificationBuilder.NOTIFICATION_ID_EXTRA, 0);
        // 0 is the default when the extra is absent, so only an intent that carries an id cancels
        // anything. NotificationBuilder always sends its fixed id 1.
        if (notificationid != 0) {
            NotificationManager notificationSystemService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationSystemService.cancel(notificationid);
        }

        final String id = intent.getStringExtra(ASSET_ID);
        final DataManagerNG.Type type = getAssetType(intent.getStringExtra(ASSET_TYPE));

        if (id != null && type != null) {
            TVUniverseApplication.instance.getApiManager().addToFavorites(id, type, new DataCallback<ResultModel>() {
                @Override
                public void onSuccess(ResultModel success) {
                    // The local store is updated only after the server accepts the favourite; its
                    // observers (the favourite buttons) see the change.
                    KoinJavaComponent.<LocalFavoriteCache>get(LocalFavoriteCache.class).set(id, true);
                }

                // A failed request leaves the local cache untouched, so the favourite buttons keep
                // their old state.
                @Override
                public void onError(ErrorModel error) {
                }
            });
        } else {
            // This branch is also reached when the asset id is missing, even though the message
            // only names the type.
            Log.e(TAG, "Asset type not supported - " + intent.getStringExtra(ASSET_TYPE));
        }
    }

    /**
     * Matches against each type's toString, which is the form MessagingService passes to
     * NotificationBuilder.setAsset. Any other value returns null, and onReceive then logs instead
     * of calling the API.
     */
    private DataManagerNG.Type getAssetType(String typeString) {
        if (typeString.equals(DataManagerNG.Type.MOVIES.toString())) {
            return DataManagerNG.Type.MOVIES;
        } else if (typeString.equals(DataManagerNG.Type.PROGRAMSERIES.toString())) {
            return DataManagerNG.Type.PROGRAMSERIES;
        } else if (typeString.equals(DataManagerNG.Type.TVSERIES.toString())) {
            return DataManagerNG.Type.TVSERIES;
        } else if (typeString.equals(DataManagerNG.Type.PROGRAMS.toString())) {
            return DataManagerNG.Type.PROGRAMS;
        }

        return null;
    }
}

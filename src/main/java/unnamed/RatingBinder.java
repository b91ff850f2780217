/*
 * Fills three text views from a Rating, formatted for the default locale, and shows the layout.
 * The layout is clickable only when the rating has a URL. A click sends the event's hit to the app
 * tracker first, then asks the activity to view the URL. If no app can open it, the failure is
 * reported instead of thrown.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import dk.torletro.legacy.datamodels.Rating;
import dk.torletro.tvuniverse.BaseActivity;
import dk.torletro.tvuniverse.TVUniverseApplication;

/**
 * Shows an IMDb rating in the older synopsis views: the score, its maximum and the votes; a tap opens
 * the rating's page in the browser and sends the view's rating event.
 */
public final class RatingBinder {
    private RatingBinder() {
    }

    public static void bind(final BaseActivity activity, final Rating rating, final PlayEventBuilder event,
                            TextView userRating, TextView outOf, TextView votes, View layout) {
        // One decimal place, so 7.26 shows as 7.3, or as 7,3 where the locale uses a decimal
        // comma.
        userRating.setText(String.format(Locale.getDefault(), "%.1f", rating.getRating()));
        outOf.setText("/" + rating.maxRating);
        // The %,d pattern groups thousands by locale, so 12345 votes show as (12,345) in an
        // English locale.
        votes.setText(String.format(Locale.getDefault(), "(%,d)", rating.votes));
        layout.setVisibility(View.VISIBLE);
        // The listener is cleared so that a reused layout cannot keep a click from an earlier
        // rating.
        if (rating.url == null || rating.url.isEmpty()) {
            layout.setOnClickListener(null);
            return;
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TVUniverseApplication.getInstance().getTracker().send(event.toHit());
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rating.url)));
                } catch (ActivityNotFoundException e) {
                    ErrorReporter.report(e);
                }
            }
        });
    }
}

/*
 * Loads a channel's program image into this image view, sized either to the view or to given
 * dimensions. The two-argument and metrics-based setChannel overloads only work out a width and
 * height and then pass them to the three-argument version. That version builds the image URL,
 * keeps it and the channel id in fields, and starts the load. If the session is logged in,
 * subscribes to the channel and does not restrict it, it also sets a badge placeholder made from a
 * drawable and a string resource. getUrl returns the URL from the last load.
 */
package dk.torletro.tvuniverse.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.metrics.CoverMetrics;

import unnamed.ImageRequest;
import unnamed.Session;
import unnamed.ProgramImageUrlBuilder;
import unnamed.ImageLoader;
import unnamed.BadgeDrawable;

import yiuo.mobile.tv.R;

public class PlayLiveTVIcon extends AppCompatImageView {
    private static final String TAG = PlayLiveTVIcon.class.getCanonicalName();
    private int channelId;
    private String url;

    public PlayLiveTVIcon(Context context) {
        super(context);
    }

    public PlayLiveTVIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayLiveTVIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChannel(TvProgram channel, CoverMetrics metrics) {
        int w = getWidth();
        int h = getHeight();

        // A width of 0 means the view has not been laid out yet, so the cover metrics supply both
        // sizes. When the view does have a width, its own height is used with it.
        if (w == 0) {
            if (metrics == null) {
                // No size is known, so nothing loads, and channelId and url keep their values from
                // the previous call.
                return;
            }

            w = metrics.coverWidth;
            h = metrics.coverHeight;
        }

        setChannel(channel, w, h);
    }

    public void setChannel(TvProgram channel) {
        // The layout params' width and height go to the URL builder unchanged.
        setChannel(channel, getLayoutParams().width, getLayoutParams().height);
    }

    public void setChannel(TvProgram channel, int w, int h) {
        channelId = channel.getChannelId();
        url = ProgramImageUrlBuilder.build(w, h, channel);

        Context context = getContext();
        ImageRequest request = ImageLoader.getInstance().load(url);

        Session session = getTVApplicationContext().session;
        // The badge placeholder needs all three session checks to pass; otherwise the request has
        // no placeholder.
        if (session.isLoggedIn() && session.hasSubscription(channelId) && !session.isRestricted(channelId)) {
            final Bitmap src = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.site_ic_mobile_noway);
            request.placeholder(new BadgeDrawable(getContext(), src, getContext().getResources().getString(R.string.only_at_home)));
        }

        request.into(this, null);
    }

    public String getUrl() {
        return url;
    }

    private TVUniverseApplication getTVApplicationContext() {
        return (TVUniverseApplication) getContext().getApplicationContext();
    }
}

/*
 * Answers a Cast store-session request from the current media status. Without a status, or when
 * the idle check fails, it returns an INVALID_PLAYER_STATE MediaError carrying the request's ID;
 * otherwise it snapshots media info, position, playback rate, active track IDs and a queue copy
 * into a load request with autoplay on, wrapped in a SessionState.
 */
package unnamed;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.SessionState;
import com.google.android.gms.cast.tv.media.StoreSessionRequestData;
import com.google.android.gms.cast.tv.media.StoreSessionResponseData;
import com.google.android.gms.internal.cast_tv.zzbr;

public final class StoreSessionHandler extends DefaultHandlerBinder {
    public final com.google.android.gms.internal.cast_tv.b sessionHolder;
    public final StoreSessionRequestData storeRequest;

    public StoreSessionHandler(com.google.android.gms.internal.cast_tv.b sessionHolder, StoreSessionRequestData storeRequest) {
        super("com.google.android.gms.cast.tv.media.internal.IStoreSessionDefaultHandler");
        this.storeRequest = storeRequest;
        this.sessionHolder = sessionHolder;
    }

    @Override
    public final zzbr handle() {
        StoreSessionResponseData storeSessionResponseData;
        MediaStatus status = this.sessionHolder.h();
        // Nothing can be stored without a status, or while idle with no idle reason
        boolean invalidState = status == null || (status.e == 1 && status.l == 0);
        if (invalidState) {
            long requestId = this.storeRequest.b.a;
            MediaError mediaError = new MediaError("INVALID_PLAYER_STATE", requestId, Integer.valueOf(999), "APP_ERROR", null);
            return new zzbr(null, mediaError);
        }
        ThreadAssertions.assertNotNull(status);
        MediaInfo mediaInfo = status.a;
        ThreadAssertions.assertNotNull(mediaInfo);
        Boolean autoplay = Boolean.TRUE;
        double playbackRate = status.d;
        // Rate must lie within 0.5 to 2.0 inclusive; e.g. 1.0 proceeds, while 2.5 skips this block
        // and throws IllegalArgumentException below.
        if (!(Double.compare(playbackRate, 2.0d) > 0 || Double.compare(playbackRate, 0.5d) < 0)) {
            long position = status.g;
            long[] activeTrackIds = status.k;
            MediaQueueData queueData = status.v;
            // The status queue is copied rather than changed; the copy's h and i take the index
            // found in status.x for status.c and the current position, or 0 and -1 when no index
            // is found.
            if (queueData != null) {
                MediaQueueData queueCopy = new MediaQueueData(queueData);
                Integer startIndex = (Integer) status.x.get(status.c);
                if (startIndex != null) {
                    queueCopy.h = startIndex;
                    queueCopy.i = status.g;
                } else {
                    queueCopy.h = 0;
                    queueCopy.i = -1L;
                }
                queueData = new MediaQueueData(queueCopy);
            }
            // Track IDs, rate and position come straight from the status; the trailing arguments
            // stay null or zero.
            MediaLoadRequestData mediaLoadRequestData = new MediaLoadRequestData(mediaInfo, queueData, autoplay, position, playbackRate, activeTrackIds, mediaInfo.r, null, null, null, null, 0L);
            storeSessionResponseData = new StoreSessionResponseData(new BundleWrapper(0L, null, null), new SessionState(mediaLoadRequestData, null));
            return new zzbr(storeSessionResponseData, null);
        }
        throw new IllegalArgumentException("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
    }
}

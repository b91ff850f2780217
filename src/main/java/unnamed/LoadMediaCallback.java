/*
 * Runs once a cast session is ready. It either loads the player's current media on the receiver
 * or, when the tracked receiver data matches this asset and play type, reports the player as ready
 * straight away. Both paths then clear the player's track list and ask it to update its tracks.
 * The handle is completed directly on the ready path and handed to LoadResultCallback on the load
 * path.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastData;
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastPlayType;

import kotlin.Pair;

import org.json.JSONObject;

public final class LoadMediaCallback implements SessionReadyCallback {
    public final long startPosition;
    public final boolean autoplay;
    public final ChromecastPlayer player;
    public final String assetId;
    public final ChromecastPlayType playType;

    public LoadMediaCallback(long j, boolean z, ChromecastPlayer chromecastPlayer, String str, ChromecastPlayType chromecastPlayType) {
        this.startPosition = j;
        this.autoplay = z;
        this.player = chromecastPlayer;
        this.assetId = str;
        this.playType = chromecastPlayType;
    }

    @Override // unnamed.SessionReadyCallback
    public final void onSessionReady(CompletionHandle handle) {
        ChromecastPlayer chromecastPlayer = this.player;
        Intrinsics.checkNotNullParameter(chromecastPlayer, "this$0");
        String assetId = this.assetId;
        Intrinsics.checkNotNullParameter(assetId, "$assetId");
        ChromecastPlayType playType = this.playType;
        Intrinsics.checkNotNullParameter(playType, "$playType");
        // customData and mediaInfo are late-initialized on the player, so reading either before it
        // is set throws. A missing cast session throws IllegalStateException before anything is
        // sent.
        JSONObject jSONObject = chromecastPlayer.customData;
        if (jSONObject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customData");
            throw null;
        }
        CastSession session = ChromecastPlayer.getCastSession();
        if (session == null) {
            throw new IllegalStateException("Required value was null.");
        }
        CastStateTracker castStateTracker = chromecastPlayer.castListenerHolder;
        ChromecastData data;
        Pair pair;
        // A pair exists only when the state tracker is present and yields data; with no pair the
        // media is always loaded.
        if (castStateTracker != null && (data = castStateTracker.getChromecastData()) != null) {
            pair = new Pair<>(data.getAssetId(), data.getPlayType());
        } else {
            pair = null;
        }
        boolean z = this.autoplay;
        // Loading is skipped only when the tracked data matches both assetId and playType. The
        // play-type comparison goes through ChromecastPlayType.valueOf, which throws
        // IllegalArgumentException for a name that is not a constant.
        if (pair == null || !Intrinsics.areEqual(pair.c(), assetId) || ChromecastPlayType.valueOf((String) pair.d()) != playType) {
            CastMediaSource mediaSource = session.getMediaSource();
            // Without a media source nothing is loaded and the handle is not completed here,
            // though the tracks are still reset below.
            if (mediaSource != null) {
                MediaInfo mediaInfo = chromecastPlayer.mediaInfo;
                if (mediaInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaInfo");
                    throw null;
                }
                Boolean autoplay = z;
                if (Double.compare(1.0, 2.0) > 0 || Double.compare(1.0, 0.5) < 0) {
                    throw new IllegalArgumentException("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
                }
                // The request carries the media info, the autoplay flag, the start position,
                // playback rate 1.0 and the player's custom data; the remaining fields are left
                // unset.
                MediaLoadRequestData mediaLoadRequestData = new MediaLoadRequestData(mediaInfo, null, autoplay, this.startPosition, 1.0d, null, jSONObject, null, null, null, null, 0L);
                ThreadChecks.checkMainThread("Must be called from the main thread.");
                BasePendingResult result;
                // When the source is not ready, a not-ready result is used instead of enqueueing,
                // so the callback below is attached on either branch.
                if (mediaSource.isReady()) {
                    LoadRequest loadRequest = new LoadRequest(mediaSource, mediaLoadRequestData);
                    CastMediaSource.enqueue(loadRequest);
                    result = loadRequest;
                } else {
                    result = CastMediaSource.notReadyResult();
                }
                result.f(new LoadResultCallback<>(chromecastPlayer, z, handle));
            }
        } else {
            Status status = Status.RESULT_SUCCESS;
            Intrinsics.checkNotNullExpressionValue(status, "RESULT_SUCCESS");
            // Reports success with a Ready state carrying the autoplay flag, then completes the
            // handle at once because no request is pending.
            chromecastPlayer.onStatusResult(status, new PlaybackState.Ready(z));
            handle.complete();
        }
        chromecastPlayer.mediaTracks = null;
        chromecastPlayer.updateTracks();
    }
}

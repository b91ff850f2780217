/*
 * Builds a cast load request from the player's playback information and connects a cast session
 * back to the player. run first fills the media metadata, then maps the play type to a live or
 * buffered stream type. It gathers account, sender, asset, series, channel and time details into a
 * ChromecastData object, which Gson turns into the JSON custom data kept on the player. It then
 * sets the player's MediaInfo. If a current cast session exists, it registers tracker and new
 * listeners on that session and stores them on the player; the session itself is stored last, even
 * when null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.MediaQueue;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;

import dk.soltanex.features.domain.CommonFeatureConfig;
import io.reactivex.functions.Action;
import dk.torletro.mediaplayer.playerinfo.MediaType;
import dk.torletro.mediaplayer.playerinfo.PlaybackInfoUtil;
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastConfigInfo;
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlaybackInfo;
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo;
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastData;
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastPlayType;
import dk.torletro.userInfo.model.UserInfo;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;
import org.json.JSONObject;
import timber.log.Timber;

/**
 * Implements the RxJava Action so the load can be scheduled as a deferred step; both constructor
 * arguments are kept as given and read only when run executes.
 */
public final class ChromecastLoadTask implements Action {
    public final ChromeCastPlayerPlaybackInfo playbackInformationData;
    public final ChromecastPlayer player;

    public ChromecastLoadTask(ChromeCastPlayerPlaybackInfo playbackInformationData, ChromecastPlayer player) {
        this.playbackInformationData = playbackInformationData;
        this.player = player;
    }

    @Override
    public final void run() {
        // Any Throwable, checked or not, is rethrown as is through sneakyThrow, so callers see the
        // original exception type rather than a wrapper.
        try {
            ChromeCastPlayerPlaybackInfo playbackInformationData = this.playbackInformationData;
            Intrinsics.checkNotNullParameter(playbackInformationData, "$playbackInformationData");
            ChromecastPlayer player = this.player;
            Intrinsics.checkNotNullParameter(player, "this$0");
            // chromeCastPlaybackInfo and requiredInfo come from the same getter; the first feeds
            // the metadata, stream type, stream URL and duration, the second the receiver payload.
            ChromeCastPlaybackInfo chromeCastPlaybackInfo = playbackInformationData.getChromeCastPlaybackInfo();
            // Metadata type 1 is a movie's, which has a title.
            MediaMetadata mediaMetadata = new MediaMetadata(1);
            // The asset name is used both as the metadata title here and as programTitle in the
            // receiver payload further down.
            String title = playbackInformationData.getCommonPlaybackInfo().getAssetName();
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, title);
            Uri coverUri = Uri.parse(playbackInformationData.getChromeCastPlaybackInfo().getCoverUrl());
            // The cover image is added with width and height 0, so no size is declared for it.
            WebImage webImage = new WebImage(coverUri, 0, 0);
            mediaMetadata.addImage(webImage);
            String channelUrl = chromeCastPlaybackInfo.getChannelUrl();
            ChromecastPlayType playType = chromeCastPlaybackInfo.getPlayType();
            int streamType;
            // Only LIVE is sent as a live stream; every other play type, a started-over live
            // channel included, is sent as buffered. A play type not listed throws
            // NoWhenBranchMatchedException before anything is stored on the player.
            switch (playType) {
                case LIVE:
                    streamType = MediaInfo.STREAM_TYPE_LIVE;
                    break;
                case LIVE_STARTED_OVER:
                case MOVIE:
                case TV_SHOW:
                case ARCHIVE:
                case RECORDED:
                case TRAILER:
                    streamType = MediaInfo.STREAM_TYPE_BUFFERED;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Guards the builder's accepted range of -1 to 2; both values chosen above fall inside
            // it, so this only fails if the mapping above changes.
            if (streamType < -1 || streamType > 2) {
                throw new IllegalArgumentException("invalid stream type");
            }
            String accessToken = player.accessTokenProvider.getAccessToken(false);
            // Whether the PlayApi feature is on travels to the receiver as one of the payload
            // flags.
            boolean playApiEnabled = player.getFeatures().isEnabled(CommonFeatureConfig.PlayApi.INSTANCE);
            MediaSessionHolder senderInfo = player.getSenderInfo();
            // This device's id, and its platform as the sending application.
            String clientId = senderInfo.getUniqueId();
            String sender = senderInfo.getPlatform();
            Intrinsics.checkNotNullParameter(sender, "sender");
            ChromeCastPlaybackInfo requiredInfo = playbackInformationData.getChromeCastPlaybackInfo();
            if (requiredInfo == null) {
                throw new IllegalStateException("Required value was null.");
            }
            MediaType mediaType = playbackInformationData.getCommonPlaybackInfo().getAssetType();
            String contentId;
            // Live and start-over media are channel-based, keyed by channel id rather than
            // content id.
            switch (mediaType) {
                case START_OVER:
                case LIVE_TV:
                    // For example, channel id 42 becomes the contentId "42".
                    contentId = String.valueOf(playbackInformationData.getCommonPlaybackInfo().getChannelId());
                    break;
                default:
                    contentId = playbackInformationData.getCommonPlaybackInfo().getAssetId();
                    break;
            }
            String appVersion = requiredInfo.getConfigInfo().getAppVersion();
            Long startTime = playbackInformationData.getCommonPlaybackInfo().getStartDate();
            // A missing start date becomes 0; otherwise the epoch milliseconds are cut to whole
            // seconds by integer division, so 1700000000999 ms gives "1700000000".
            long startMillis = startTime == null ? 0L : new DateTime(startTime).getMillis();
            long millisPerSecond = 1000;
            String startSeconds = String.valueOf(startMillis / millisPerSecond);
            Long endTime = playbackInformationData.getCommonPlaybackInfo().getEndDate();
            // The end date follows the same rule: null gives "0", and milliseconds are truncated
            // to whole seconds.
            String endSeconds = String.valueOf((endTime == null ? 0L : new DateTime(endTime).getMillis()) / millisPerSecond);
            String programTitle = playbackInformationData.getCommonPlaybackInfo().getAssetName();
            String seriesId = playbackInformationData.getCommonPlaybackInfo().getSeriesId();
            String seriesTitle = playbackInformationData.getCommonPlaybackInfo().getSeriesName();
            String episodeTitle = playbackInformationData.getCommonPlaybackInfo().getEpisodeName();
            int channelId = playbackInformationData.getCommonPlaybackInfo().getChannelId();
            String streamKind;
            // The same media type names the stream kind sent to the receiver; movies and episodes
            // are both "vod".
            switch (mediaType) {
                case START_OVER:
                    streamKind = "startOver";
                    break;
                case LIVE_TV:
                    streamKind = "liveTv";
                    break;
                case ARCHIVE:
                    streamKind = "archive";
                    break;
                case RECORDING:
                    streamKind = "nPVR";
                    break;
                case MOVIE:
                case EPISODE:
                    streamKind = "vod";
                    break;
                case RENTAL:
                    streamKind = "tvod";
                    break;
                case TRAILER:
                    streamKind = "trailer";
                    break;
                // Unlike the content-id switch above, which accepts any media type, a type not
                // listed here throws NoWhenBranchMatchedException, and the load stops before
                // customData is set.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String seasonId = requiredInfo.getSeasonId();
            String urlId = requiredInfo.getUrlId();
            String channelLogoUrl = requiredInfo.getChannelLogoUrl();
            // An empty channel logo URL falls back to the cover URL: "" gives the cover URL, while
            // a non-empty logo URL is kept as is.
            String logoUrl = channelLogoUrl.length() == 0 ? requiredInfo.getCoverUrl() : channelLogoUrl;
            String coverUrl = requiredInfo.getCoverUrl();
            String urlId2 = requiredInfo.getUrlId();
            String licenseToken = requiredInfo.getLicenseToken();
            // The play type is sent as its enum constant name, for example LIVE_STARTED_OVER, so
            // renaming a constant changes the text the receiver gets.
            String playTypeName = requiredInfo.getPlayType().name();
            String serviceName = requiredInfo.getServiceName().getValue();
            UserInfo userInfo = player.getUserInfo();
            // Without user info the three user fields are null, and Gson leaves null fields out of
            // the JSON by default.
            String individualId = userInfo != null ? userInfo.getIndividualId() : null;
            String tvSik = userInfo != null ? userInfo.getTvSik() : null;
            Boolean legacy = userInfo != null ? Boolean.valueOf(userInfo.getLegacy()) : null;
            Integer channelIdValue = channelId;
            ChromeCastConfigInfo config = requiredInfo.getConfigInfo();
            // The argument order must match the ChromecastData constructor exactly: many
            // parameters share the String type, so a swap would still compile but send values
            // under the wrong keys.
            ChromecastData chromecastData = new ChromecastData(config.getApiKey(), contentId, config.getDrmClientId(), accessToken, sender,
                    appVersion, streamKind, playTypeName, serviceName, programTitle, requiredInfo.getMediaSubtitle(), seriesId, channelIdValue,
                    null, episodeTitle, playbackInformationData.getCommonPlaybackInfo().getEpisodeNumber(), seasonId, seriesId, seriesTitle,
                    playbackInformationData.getCommonPlaybackInfo().getSeasonNumber(), coverUrl, logoUrl, urlId2, config.getViewerId(),
                    startSeconds, endSeconds, config.getScrubbingRule(), playbackInformationData.getCommonPlaybackInfo().isFallback(),
                    licenseToken, playApiEnabled, null, clientId, tvSik, individualId, legacy);
            // The payload is serialized with Gson and parsed back into a JSONObject, because
            // MediaInfo.Builder.setCustomData takes a JSONObject; the same object is kept in
            // player.customData.
            String json = new Gson().toJson(chromecastData);
            JSONObject customData = player.customData = new JSONObject(json);
            Timber.i("Chromecast custom data prepared for content: " + contentId);
            long duration = chromeCastPlaybackInfo.getDuration();
            // The duration must be non-negative or exactly -1, the cast library's value for an
            // unknown duration; for example, -1 passes and -5 throws IllegalArgumentException.
            if (duration < 0L && duration != -1L) {
                throw new IllegalArgumentException("Invalid stream duration");
            }
            JSONObject currentCustomData = player.customData;
            if (currentCustomData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("customData");
                throw null;
            }
            // The stream URL is the channel URL for every play type; the content type comes from
            // the player's stream MIME type.
            player.setMediaInfo(new MediaInfo.Builder(channelUrl).setStreamType(streamType).setContentType(player.streamMimeType)
                    .setMetadata(mediaMetadata).setStreamDuration(duration).setCustomData(currentCustomData).build());
            // The current session may be null; then no listener is registered and
            // player.castSession ends up null.
            CastSession session = ChromecastPlayer.Companion.getCurrentCastSession();
            long sessionDuration = chromeCastPlaybackInfo.getDuration();
            ChromecastPlayType sessionPlayType = chromeCastPlaybackInfo.getPlayType();
            Long sessionStartTime = playbackInformationData.getCommonPlaybackInfo().getStartDate();
            // Unlike the payload above, a null start date here does not become 0: Joda's DateTime
            // treats a null instant as the current time.
            DateTime startDateTime = new DateTime(sessionStartTime);
            boolean canStartOver = playbackInformationData.getCommonPlaybackInfo().getCanStartOver();
            // The offset is the position the item starts from.
            long offsetMillis = TimeUnit.SECONDS.toMillis(playbackInformationData.getCommonPlaybackInfo().getLastBookmark());
            if (session != null) {
                CastStateTracker castStateTracker = player.getStateTracker();
                // The tracker's session listener, retry timer and media loader are registered only
                // when a state tracker exists. Preconditions.checkMainThread throws
                // IllegalStateException off the main thread, so run must be called on the main
                // thread whenever a session is present.
                if (castStateTracker != null) {
                    Preconditions.checkMainThread("Must be called from the main thread.");
                    SessionStateListener sessionListener = castStateTracker.getSessionListener();
                    if (sessionListener != null) {
                        castStateTracker.getSessionManager().getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
                    }
                    RemoteMediaClient mediaSource = session.getRemoteMediaClient();
                    if (mediaSource != null) {
                        MediaQueue statusTracker = mediaSource.getMediaQueue();
                        if (statusTracker != null) {
                            Preconditions.checkMainThread("Must be called from the main thread.");
                            statusTracker.registerCallback(castStateTracker.getRetryTimer());
                        }
                    }
                    RemoteMediaClient mediaSource2 = session.getRemoteMediaClient();
                    if (mediaSource2 != null) {
                        mediaSource2.registerCallback(castStateTracker.getMediaLoader());
                    }
                }
                CastDevice device = session.getCastDevice();
                String deviceName;
                // A missing device or a missing friendly name both give an empty device name.
                if (device == null || (deviceName = device.getFriendlyName()) == null) {
                    deviceName = "";
                }
                // The session info is stored on the player before the listener is built, and the
                // same instance is handed to CastMediaSourceListener.
                PlaybackSessionInfo playbackSessionInfo = player.sessionInfo = new PlaybackSessionInfo(
                        deviceName, sessionPlayType, canStartOver, startDateTime, sessionDuration, offsetMillis);
                // The listener is given the session, the shared session info and the player; it is
                // registered on the remote media client and also kept in
                // player.mediaSourceListener.
                CastMediaSourceListener castMediaSourceListener = new CastMediaSourceListener(session,
                        playbackSessionInfo, player);
                RemoteMediaClient mediaSource3 = session.getRemoteMediaClient();
                if (mediaSource3 != null) {
                    mediaSource3.registerCallback(castMediaSourceListener);
                }
                RemoteMediaClient mediaSource4 = session.getRemoteMediaClient();
                if (mediaSource4 != null) {
                    MediaQueue statusTracker = mediaSource4.getMediaQueue();
                    if (statusTracker != null) {
                        // A new queue callback, built with a null argument, is registered on each
                        // load.
                        MediaQueueCallback statusListener = new MediaQueueCallback(null);
                        Preconditions.checkMainThread("Must be called from the main thread.");
                        statusTracker.registerCallback(statusListener);
                    }
                }
                player.mediaSourceListener = castMediaSourceListener;
                PlaybackSessionInfo currentSessionInfo = player.sessionInfo;
                if (currentSessionInfo == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                ChromecastPositionListener playbackPositionReporter = new ChromecastPositionListener(session, player);
                RemoteMediaClient mediaSource5 = session.getRemoteMediaClient();
                if (mediaSource5 != null) {
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Position updates are requested every 1 second, passed to the client as 1000
                    // ms.
                    mediaSource5.addProgressListener(playbackPositionReporter, unit.toMillis(1L));
                }
                player.positionReporter = playbackPositionReporter;
                // The receiver's playback events are logged.
                com.google.android.gms.cast.Cast.MessageReceivedCallback messageHandler =
                        (castDevice, namespace, message) -> Timber.i("Cast playback event: " + message);
                Preconditions.checkMainThread("Must be called from the main thread.");
                // The playback event handler is only attached on a connected session; otherwise
                // those events are not received.
                if (session.isConnected()) {
                    // The namespace string must match the one the receiver sends its playback
                    // events on, or the handler gets nothing.
                    session.setMessageReceivedCallbacks("urn:x-cast:playback.event.namespace", messageHandler);
                }
            }
            // This is set unconditionally, so after a load the player holds the current session,
            // or null when there is none.
            player.castSession = session;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

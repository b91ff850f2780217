package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;

import dk.soltanex.features.domain.CommonFeatureConfig;
import dk.torletro.mediaplayer.playerinfo.MediaType;
import dk.torletro.mediaplayer.playerinfo.PlaybackInfoUtil;
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlaybackInfo;
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo;
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastData;
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastPlayType;
import dk.torletro.userInfo.model.UserInfo;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;
import org.json.JSONObject;

public final class ChromecastLoadTask implements CompletableAction {
    public final ChromeCastPlayerPlaybackInfo playbackInformationData;
    public final ChromecastPlayer player;

    public ChromecastLoadTask(ChromeCastPlayerPlaybackInfo playbackInformationData, ChromecastPlayer player) {
        this.playbackInformationData = playbackInformationData;
        this.player = player;
    }

    @Override
    public final void run() {
        try {
            ChromeCastPlayerPlaybackInfo playbackInformationData = this.playbackInformationData;
            Intrinsics.checkNotNullParameter(playbackInformationData, "$playbackInformationData");
            ChromecastPlayer player = this.player;
            Intrinsics.checkNotNullParameter(player, "this$0");
            ChromeCastPlaybackInfo chromeCastPlaybackInfo = playbackInformationData.getChromeCastPlaybackInfo();
            // Metadata type 1 is passed as given; the title key is validated against that type
            // before it is stored.
            MediaMetadata mediaMetadata = new MediaMetadata(1);
            String title = playbackInformationData.getCommonPlaybackInfo().getTitle();
            MediaMetadata.p1(1, "com.google.android.gms.cast.metadata.TITLE");
            mediaMetadata.b.putString("com.google.android.gms.cast.metadata.TITLE", title);
            Uri coverUri = Uri.parse(playbackInformationData.getChromeCastPlaybackInfo().getCoverUrl());
            WebImage webImage = new WebImage(0, 0, coverUri);
            // The cover image is added with zero width and height, so no size is claimed for it.
            mediaMetadata.a.add(webImage);
            String channelUrl = chromeCastPlaybackInfo.getChannelUrl();
            ChromecastPlayType playType = chromeCastPlaybackInfo.getPlayType();
            // 2 marks a live stream, 1 a buffered one
            int streamType;
            // Only plain live maps to the live stream type; start-over of a live program is
            // treated as buffered, like on-demand content.
            switch (playType) {
                case LIVE:
                    streamType = 2;
                    break;
                case LIVE_STARTED_OVER:
                case MOVIE:
                case TV_SHOW:
                case ARCHIVE:
                case RECORDED:
                case TRAILER:
                    streamType = 1;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Always passes for the two values set above; it keeps the range the media info
            // accepts, -1 to 2.
            if (streamType < -1 || streamType > 2) {
                throw new IllegalArgumentException("invalid stream type");
            }
            String accessToken = player.accessTokenProvider.getAccessToken();
            boolean playApiEnabled = player.features.isEnabled(CommonFeatureConfig.PlayApi.INSTANCE);
            MediaSessionHolder senderInfo = player.senderInfo;
            String clientId = senderInfo.getClientId();
            String sender = senderInfo.getSender();
            Intrinsics.checkNotNullParameter(sender, "sender");
            ChromeCastPlaybackInfo requiredInfo = playbackInformationData.getChromeCastPlaybackInfo();
            if (requiredInfo == null) {
                throw new IllegalStateException("Required value was null.");
            }
            String environment = requiredInfo.getConfigInfo().getEnvironment();
            String platform = requiredInfo.getConfigInfo().getPlatform();
            MediaType mediaType = playbackInformationData.getCommonPlaybackInfo().getMediaType();
            int[] mediaTypeMapping = ChromecastPlayerWhenMappings.$SwitchMap$dk$torletro$mediaplayer$playerinfo$MediaType;
            String contentId;
            // Mapping values 1 and 2 identify channel-based media, which is keyed by channel id
            // rather than content id.
            switch (mediaTypeMapping[mediaType.ordinal()]) {
                case 1:
                case 2:
                    contentId = String.valueOf(playbackInformationData.getCommonPlaybackInfo().getChannelId());
                    break;
                default:
                    contentId = playbackInformationData.getCommonPlaybackInfo().getContentId();
                    break;
            }
            String deviceType = requiredInfo.getConfigInfo().getDeviceType();
            String appVersion = requiredInfo.getConfigInfo().getAppVersion();
            String osVersion = requiredInfo.getConfigInfo().getOsVersion();
            Long startTime = playbackInformationData.getCommonPlaybackInfo().getStartTime();
            // Times are sent in whole seconds; for example a start of 1500999 ms becomes "1500".
            long startMillis = new DateTime(startTime).j();
            long millisPerSecond = 1000;
            String startSeconds = String.valueOf(startMillis / millisPerSecond);
            Long endTime = playbackInformationData.getCommonPlaybackInfo().getEndTime();
            String endSeconds = String.valueOf(new DateTime(endTime).j() / millisPerSecond);
            String programTitle = playbackInformationData.getCommonPlaybackInfo().getTitle();
            String assetId = requiredInfo.getAssetId();
            String seriesId = playbackInformationData.getCommonPlaybackInfo().getSeriesId();
            String seriesTitle = playbackInformationData.getCommonPlaybackInfo().getSeriesTitle();
            String dataTitle = playbackInformationData.getCommonPlaybackInfo().getTitle();
            String episodeTitle = playbackInformationData.getCommonPlaybackInfo().getEpisodeTitle();
            String genre = playbackInformationData.getCommonPlaybackInfo().getGenre();
            String genre2 = playbackInformationData.getCommonPlaybackInfo().getGenre();
            int channelId = playbackInformationData.getCommonPlaybackInfo().getChannelId();
            String streamKind;
            // The same mapping names the stream kind sent to the receiver; 5 and 8 both become
            // "vod", and an unknown value throws.
            switch (mediaTypeMapping[playbackInformationData.getCommonPlaybackInfo().getMediaType().ordinal()]) {
                case 1:
                    streamKind = "startOver";
                    break;
                case 2:
                    streamKind = "liveTv";
                    break;
                case 3:
                    streamKind = "archive";
                    break;
                case 4:
                    streamKind = "nPVR";
                    break;
                case 5:
                case 8:
                    streamKind = "vod";
                    break;
                case 6:
                    streamKind = "tvod";
                    break;
                case 7:
                    streamKind = "trailer";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String seasonId = requiredInfo.getSeasonId();
            String urlId = requiredInfo.getUrlId();
            String channelLogoUrl = requiredInfo.getChannelLogoUrl();
            // An empty channel logo URL falls back to the cover URL.
            String logoUrl = channelLogoUrl.length() == 0 ? requiredInfo.getCoverUrl() : channelLogoUrl;
            String coverUrl = requiredInfo.getCoverUrl();
            String urlId2 = requiredInfo.getUrlId();
            boolean restricted = playbackInformationData.getCommonPlaybackInfo().isRestricted();
            String licenseToken = requiredInfo.getLicenseToken();
            String playTypeName = requiredInfo.getPlayType().name();
            String serviceName = requiredInfo.getServiceName().getValue();
            String language = requiredInfo.getConfigInfo().getLanguage();
            UserInfo userInfo = player.userInfo;
            // Without user info the identity fields stay null and are passed on as null.
            String individualId = userInfo != null ? userInfo.getIndividualId() : null;
            String tvSik = userInfo != null ? userInfo.getTvSik() : null;
            Boolean legacy = userInfo != null ? Boolean.valueOf(userInfo.getLegacy()) : null;
            Integer channelIdValue = channelId;
            ChromecastData chromecastData = new ChromecastData(environment, contentId, deviceType, appVersion, sender,
                    platform, streamKind, playTypeName, serviceName, programTitle, assetId, genre2, channelIdValue,
                    urlId, seriesId, seriesTitle, seasonId, genre, dataTitle, episodeTitle, coverUrl, logoUrl, urlId2,
                    osVersion, startSeconds, endSeconds, language, restricted, licenseToken, playApiEnabled,
                    accessToken, clientId, tvSik, individualId, legacy);
            // The data is serialised with Gson and reparsed so it can be kept on the player as a
            // JSONObject.
            String json = new Gson().toJson(chromecastData);
            JSONObject customData = player.customData = new JSONObject(json);
            Logger2.instance.debug("Chromecast custom data: " + customData);
            long duration = chromeCastPlaybackInfo.getDuration();
            // Negative durations are rejected except -1, which is allowed through.
            if (duration < 0L && duration != -1L) {
                throw new IllegalArgumentException("Invalid stream duration");
            }
            JSONObject currentCustomData = player.customData;
            // The property was set a few lines earlier; this guard throws only if it were cleared
            // in between.
            if (currentCustomData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("customData");
                throw null;
            }
            String customDataJson = currentCustomData.toString();
            player.mediaInfo = new MediaInfo(channelUrl, streamType, player.contentType, mediaMetadata, duration, null,
                    null, customDataJson, null, null, null, null, -1L, null, null, null, null);
            ActiveCastSession session = ChromecastPlayer.currentSession();
            long sessionDuration = chromeCastPlaybackInfo.getDuration();
            ChromecastPlayType sessionPlayType = chromeCastPlaybackInfo.getPlayType();
            Long sessionStartTime = playbackInformationData.getCommonPlaybackInfo().getStartTime();
            DateTime startDateTime = new DateTime(sessionStartTime);
            boolean canStartOver = playbackInformationData.getCommonPlaybackInfo().canStartOver();
            Duration2 offset = PlaybackInfoUtil.toDuration(playbackInformationData.getCommonPlaybackInfo().getOffset());
            // With no active session only the media info is prepared, and the player session is
            // set to null.
            if (session != null) {
                CastStateTracker castStateTracker = player.stateTracker;
                if (castStateTracker != null) {
                    // Listener registration must run on the main thread; each add is preceded by
                    // this check.
                    ThreadChecks.checkMainThread("Must be called from the main thread.");
                    SessionListener sessionListener = castStateTracker.sessionListener;
                    if (sessionListener != null) {
                        session.listeners.add(sessionListener);
                    }
                    CastMediaSource mediaSource = session.getMediaSource();
                    if (mediaSource != null) {
                        RecentIdStore statusTracker = mediaSource.getStatusTracker();
                        if (statusTracker != null) {
                            ThreadChecks.checkMainThread("Must be called from the main thread.");
                            statusTracker.listeners.add(castStateTracker.statusListener);
                        }
                    }
                    CastMediaSource mediaSource2 = session.getMediaSource();
                    if (mediaSource2 != null) {
                        mediaSource2.registerCallback(castStateTracker.mediaCallback);
                    }
                }
                CastDevice device = session.getCastDevice();
                String deviceName;
                // A missing device or device name is reported as an empty string.
                if (device == null || (deviceName = device.d) == null) {
                    deviceName = "";
                }
                EventRelay<PlayerEvent> playbackEvents = player.playbackEvents;
                long offsetMillis = offset.millis;
                PlaybackSessionInfo playbackSessionInfo = player.sessionInfo = new PlaybackSessionInfo(playbackEvents,
                        deviceName, sessionPlayType, canStartOver, startDateTime, sessionDuration, offsetMillis);
                CastMediaSourceListener castMediaSourceListener = new CastMediaSourceListener(session,
                        playbackSessionInfo, player);
                CastMediaSource mediaSource3 = session.getMediaSource();
                if (mediaSource3 != null) {
                    mediaSource3.registerCallback(castMediaSourceListener);
                }
                CastMediaSource mediaSource4 = session.getMediaSource();
                if (mediaSource4 != null) {
                    RecentIdStore statusTracker = mediaSource4.getStatusTracker();
                    if (statusTracker != null) {
                        MediaStatusListener statusListener = new MediaStatusListener(null);
                        ThreadChecks.checkMainThread("Must be called from the main thread.");
                        statusTracker.listeners.add(statusListener);
                    }
                }
                player.mediaSourceListener = castMediaSourceListener;
                // Read back from the player field, which was just assigned, so it is non-null
                // here.
                PlaybackSessionInfo currentSessionInfo = player.sessionInfo;
                if (currentSessionInfo == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                PlaybackPositionReporter playbackPositionReporter = new PlaybackPositionReporter(session,
                        currentSessionInfo);
                CastMediaSource mediaSource5 = session.getMediaSource();
                if (mediaSource5 != null) {
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Position updates are requested every 1 second, i.e. 1000 ms.
                    mediaSource5.addProgressListener(playbackPositionReporter, new Duration2(1L, unit).millis);
                }
                player.positionReporter = playbackPositionReporter;
                SwitchingLambda eventLambda = new SwitchingLambda(0, player);
                NamespaceMessageHandler messageHandler = new NamespaceMessageHandler(eventLambda);
                ThreadChecks.checkMainThread("Must be called from the main thread.");
                SessionCallback client = session.client;
                // The playback event handler is only attached on a connected client; otherwise
                // those events are not received.
                if (client != null && client.isConnected()) {
                    client.setMessageCallback("urn:x-cast:playback.event.namespace", messageHandler);
                }
            }
            player.session = session;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original throwable propagates without
        // wrapping.
        throw (T) thrown;
    }
}

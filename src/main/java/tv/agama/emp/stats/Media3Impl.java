/*
 * Listens to a Media3 ExoPlayer's analytics and player callbacks and turns them into measurements,
 * session metadata, view-state changes and events on an EMPClient. The constructor registers the
 * instance with the player and starts two handler tasks that repost themselves. One reports the
 * total buffered duration every 500 ms; the other runs on the player's application looper and
 * refreshes the playback position. Load callbacks add up bytes received and count HTTP status
 * classes parsed from response headers, while timeline updates rebuild a sorted list of video
 * profile bitrates that later media loads use to report a profile number. Player, playing, seek
 * and error callbacks map onto PLAYING, PAUSED, STALLED, SEEK and FAILED view states, and
 * destroy() unregisters the listener and stops both repeating tasks.
 */
package tv.agama.emp.stats;

import static androidx.media3.common.C.DATA_TYPE_MANIFEST;
import static androidx.media3.common.C.DATA_TYPE_MEDIA;
import static androidx.media3.common.C.TRACK_TYPE_DEFAULT;
import static androidx.media3.common.C.TRACK_TYPE_VIDEO;
import static tv.agama.emp.client.Definitions.Measurement.BUFFER_LENGTH;
import static tv.agama.emp.client.Definitions.Measurement.BYTES_RECEIVED;
import static tv.agama.emp.client.Definitions.Measurement.HTTP_REQUEST_STATUS_CODE_1XX;
import static tv.agama.emp.client.Definitions.Measurement.HTTP_REQUEST_STATUS_CODE_2XX;
import static tv.agama.emp.client.Definitions.Measurement.HTTP_REQUEST_STATUS_CODE_3XX;
import static tv.agama.emp.client.Definitions.Measurement.HTTP_REQUEST_STATUS_CODE_4XX;
import static tv.agama.emp.client.Definitions.Measurement.HTTP_REQUEST_STATUS_CODE_5XX;
import static tv.agama.emp.client.Definitions.Measurement.NUMBER_OF_FRAMES_DROPPED;
import static tv.agama.emp.client.Definitions.Measurement.PLAYBACK_POSITION;
import static tv.agama.emp.client.Definitions.Measurement.SEGMENT_PROFILE_BITRATE;
import static tv.agama.emp.client.Definitions.Measurement.SEGMENT_PROFILE_NUMBER;
import static tv.agama.emp.client.Definitions.Measurement.SEGMENT_READ_BITRATE;
import static tv.agama.emp.client.Definitions.SessionMetadata.MANIFEST_URI;
import static tv.agama.emp.client.Definitions.SessionMetadata.NUMBER_OF_CONTENT_PROFILES;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.dash.manifest.AdaptationSet;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.Period;
import androidx.media3.exoplayer.dash.manifest.Representation;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.agama.emp.client.Definitions;
import tv.agama.emp.client.EMPClient;
import tv.agama.emp.stats.media3.R;

/**
 * Implements both listener interfaces; each AnalyticsListener callback that has a Player.Listener
 * twin forwards to it, so both registration styles share one body of logic.
 */
public class Media3Impl implements AnalyticsListener, Player.Listener {
    private final String TAG = "EMP Media3Impl";
    /**
     * Held weakly so the tracker does not keep the context, client or player alive; every use
     * checks both the reference and get() for null.
     */
    protected WeakReference<Context> mContext;
    protected WeakReference<EMPClient> mClient;
    protected WeakReference<ExoPlayer> mPlayer;
    protected boolean mIsLive;
    /**
     * Protocol selector as used below: 0 is DASH, 1 is SmoothStreaming and 2 is HLS, matching the
     * manifest casts in onTimelineChanged. Any other value skips manifest URI reporting, segment
     * bitrate reporting and the profile list.
     */
    protected int mProtocol;
    protected Handler mHandlerBufferLength;
    protected Runnable mRunnableBufferLength;
    protected Handler mHandlerPlaybackPos;
    protected Runnable mRunnablePlaybackPos;
    /**
     * Running totals per status class; each increment sends the new total to the client, not a
     * delta.
     */
    protected int mHttp1XX = 0;
    protected int mHttp2XX = 0;
    protected int mHttp3XX = 0;
    protected int mHttp4XX = 0;
    protected int mHttp5XX = 0;
    /**
     * Sum of every dropped-frame count seen since construction.
     */
    protected int mFramesDropped = 0;
    /**
     * Sum of bytesLoaded over completed, canceled and failed loads.
     */
    protected long mBytesReceived = 0;
    /**
     * Set only in the immediate FAILED branch of onPlayerError and never reset in this class, so
     * once true it silences the state callbacks and position updates for the rest of the session.
     */
    protected boolean playbackFailed = false;
    /**
     * Bitrates of the current manifest's profiles, sorted ascending after each rebuild so that
     * index plus one gives the profile number, with the lowest bitrate as profile 1.
     */
    protected List<Integer> profileBitrateList;
    /**
     * Static, so one value is shared by every instance; written by updatePlayerPosition and
     * compared in onPlayerError to tell whether playback is still moving.
     */
    protected static long currenttime = 0;
    /**
     * Ensures MANIFEST_URI is sent only for the first manifest load that finds a live client.
     */
    protected boolean seenManifest = false;
    protected int videoBitrate = 0;
    protected int audioBitrate = 0;
    protected String subtitles = "";

    /**
     * Maps a PlaybackException error code to a "category/detail" path string; codes not listed
     * fall through to "unknownError/unknown". For example, ERROR_CODE_IO_BAD_HTTP_STATUS gives
     * "networkError/badHttpStatus".
     */
    @SuppressLint("UnsafeOptInUsageError")
    private String findErrorPath(int exceptionType) {
        switch (exceptionType) {
            case PlaybackException.ERROR_CODE_UNSPECIFIED:
                return "genericError/unspecified";
            case PlaybackException.ERROR_CODE_REMOTE_ERROR:
                return "genericError/remoteError";
            case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
                return "mediaError/behindLiveWindow";
            case PlaybackException.ERROR_CODE_TIMEOUT:
                return "genericError/timeout";
            case PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK:
                return "networkError/failedRuntimeCheck";
            case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
                return "networkError/unspecified";
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                return "networkError/connectionFailed";
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                return "networkError/connectionTimeout";
            case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
                return "networkError/invalidHttpContentType";
            case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
                return "networkError/badHttpStatus";
            case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
                return "networkError/fileNotFound";
            case PlaybackException.ERROR_CODE_IO_NO_PERMISSION:
                return "networkError/noPermission";
            case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED:
                return "networkError/cleartextNotPermitted";
            case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE:
                return "networkError/readPositionOutOfRange";
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
                return "manifestError/containerMalformed";
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
                return "manifestError/manifestMalformed";
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
                return "manifestError/containerUnsupported";
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED:
                return "manifestError/manifestUnsupported";
            case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
                return "playbackError/decoderInitFail";
            case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
                return "playbackError/decoderQueryFail";
            case PlaybackException.ERROR_CODE_DECODING_FAILED:
                return "playbackError/decodingFailed";
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
                return "playbackError/decodingFormatExceedsCapabilities";
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED:
                return "playbackError/decodingFormatUnsupported";
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED:
                return "mediaError/audioTrackInitFailed";
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED:
                return "mediaError/audioTrackWriteFailed";
            case PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED:
                return "mediaError/videoFrameProcessingInitFailed";
            case PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED:
                return "mediaError/videoFrameProcessingFailed";
            case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED:
                return "drmError/unspecified";
            case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED:
                return "drmError/schemeUnsupported";
            case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED:
                return "drmError/provisioningFailed";
            case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR:
                return "drmError/contentError";
            case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED:
                return "drmError/licenceAcquisitionFailed";
            case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION:
                return "drmError/disallowedOperation";
            case PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR:
                return "drmError/systemError";
            case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED:
                return "drmError/DeviceRevoked";
            case PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED:
                return "drmError/licenceExpired";
            default:
                return "unknownError/unknown";
        }
    }

    /**
     * Finds the first "HTTP/<version> <three digits>" in the text and bumps the matching
     * status-class counter. Callers pass the string form of the header map, so the status line is
     * found wherever it appears in that text. Codes outside 100–599, or text with no match, change
     * nothing.
     */
    private void processHttpResponse(String responseHeaders) {
        if (mClient == null || mClient.get() == null || responseHeaders == null) return;

        // Regular expression pattern to match the status code
        Pattern pattern = Pattern.compile("HTTP/\\S+\\s+(\\d{3})");
        Matcher matcher = pattern.matcher(responseHeaders);

        // Extract the status code from the first line
        if (matcher.find()) {
            // Cannot throw, because the group matched exactly three digits.
            int statusCode = Integer.parseInt(matcher.group(1));
            if (statusCode >= 100 && statusCode < 200) { // 1XX
                // Pre-increment so the value sent counts this response. For example, a first
                // "HTTP/1.1 404 Not Found" sends nothing here but sends 1 under the 4XX
                // measurement.
                mClient.get().setMeasurement(HTTP_REQUEST_STATUS_CODE_1XX, ++mHttp1XX);
            } else if (statusCode >= 200 && statusCode < 300) { // 2XX
                mClient.get().setMeasurement(HTTP_REQUEST_STATUS_CODE_2XX, ++mHttp2XX);
            } else if (statusCode >= 300 && statusCode < 400) { // 3XX
                mClient.get().setMeasurement(HTTP_REQUEST_STATUS_CODE_3XX, ++mHttp3XX);
            } else if (statusCode >= 400 && statusCode < 500) { // 4XX
                mClient.get().setMeasurement(HTTP_REQUEST_STATUS_CODE_4XX, ++mHttp4XX);
            } else if (statusCode >= 500 && statusCode < 600) { // 5XX
                mClient.get().setMeasurement(HTTP_REQUEST_STATUS_CODE_5XX, ++mHttp5XX);
            }
        }
    }

    /**
     * Refreshes the shared position only when called on the player's application thread and only
     * before a final failure. For on-demand content it also sends the content position as
     * PLAYBACK_POSITION.
     */
    private void updatePlayerPosition() {
        if (mPlayer != null && mPlayer.get() != null && !playbackFailed) {
            //Need this check because of multithread access to ExoPlayer
            if (Thread.currentThread() == mPlayer.get().getApplicationLooper().getThread()) {
                // Stored even for live streams, because onPlayerError needs it to detect stalled
                // playback.
                currenttime = mPlayer.get().getCurrentPosition();

                // Live streams never report PLAYBACK_POSITION; only on-demand playback does.
                if (mClient != null && mClient.get() != null && !mIsLive) {
                    mClient.get().setMeasurement(PLAYBACK_POSITION, mPlayer.get().getContentPosition());
                }
            } else {
                Thread.currentThread().toString();
            }
        }
    }

    /**
     * Private, so a tracker can only be built through the public constructor that wires the
     * player, client and timers.
     */
    private Media3Impl() {
        //never launched
    }

    /**
     * Takes a last position reading, unregisters from the player, cancels both repeating tasks and
     * drops the client and player references. The position update must come first because it needs
     * mPlayer and mClient, which are cleared further down.
     */
    public void destroy () {
        updatePlayerPosition();

        if (mPlayer != null && mPlayer.get() != null) {
            // Removes the analytics listener when the instance check passes; otherwise it removes
            // the plain Player.Listener registration.
            if(mPlayer.get() instanceof ExoPlayer) { //Player attached to the tracker was an ExoPlayer instance
                mPlayer.get().removeAnalyticsListener(this);
            }
            else {
                mPlayer.get().removeListener(this);
            }
        }

        // The position runnable stops reposting by itself only once mPlayer is null. Removing it
        // here also cancels any run that is already queued.
        if (mHandlerPlaybackPos != null && mRunnablePlaybackPos != null) {
            mHandlerPlaybackPos.removeCallbacks(mRunnablePlaybackPos);
        }
        mHandlerPlaybackPos = null;
        mRunnablePlaybackPos = null;
        mPlayer = null;
        mClient = null;

        // The buffer-length runnable reposts unconditionally, so removing its callbacks is the
        // only thing that ends that loop.
        mHandlerBufferLength.removeCallbacks(mRunnableBufferLength);
        mHandlerBufferLength = null;
    }

    /**
     * Registers with the player, stores the protocol and live flag, and starts the 500 ms
     * buffer-length and playback-position loops.
     */
    public Media3Impl (Context context, EMPClient client, ExoPlayer player, int protocol, boolean isLive) {
        mContext = new WeakReference<>(context);
        mClient = new WeakReference<>(client);
        mPlayer = new WeakReference<>(player);

        if(player != null) { //Player attached to the tracker was an ExoPlayer instance
            Log.i(TAG, "Attaching a ExoPlayer instance");

            mPlayer.get().addAnalyticsListener(this);
        }
        else {
            Log.i(TAG, "Attaching a generic ExoPlayer instance");
            mPlayer.get().addListener(this);
        }

        mProtocol = protocol;
        profileBitrateList = new ArrayList<>();

        mIsLive = isLive;

        // Bound to the calling thread's looper, so the constructor must run on a thread that has a
        // Looper, such as the main thread.
        mHandlerBufferLength = new Handler(Looper.myLooper());

        // Reports getTotalBufferedDuration only while the player is buffering or ready; in idle or
        // ended states nothing is sent, but the loop keeps going.
        mRunnableBufferLength = new Runnable() {
            @Override
            public void run() {
                if (mClient != null && mClient.get() != null) {
                    long bufferLength = 0;

                    if (mPlayer != null && mPlayer.get() != null &&
                            (mPlayer.get().getPlaybackState() == Player.STATE_BUFFERING || mPlayer.get().getPlaybackState() == Player.STATE_READY)) {
                        bufferLength = mPlayer.get().getTotalBufferedDuration();
                        mClient.get().setMeasurement(BUFFER_LENGTH, bufferLength);
                    }
                }
                // Reposts whether or not a value was sent; only destroy() stops it.
                mHandlerBufferLength.postDelayed(this, 500); //Repeat every 0.5 secs
            }
        };
        mHandlerBufferLength.post(mRunnableBufferLength); //Start running

        if (mPlayer != null && mPlayer.get() != null) {
            // Uses the player's application looper so that updatePlayerPosition passes its thread
            // check on every tick.
            mHandlerPlaybackPos = new Handler(mPlayer.get().getApplicationLooper());

            mRunnablePlaybackPos = new Runnable() {
                @Override
                public void run() {
                    // Once destroy() clears mPlayer, the next tick neither updates nor reposts,
                    // which ends the loop.
                    if (mPlayer != null && mPlayer.get() != null) {
                        updatePlayerPosition();

                        mHandlerPlaybackPos.postDelayed(this, 500); //Repeat every 0.5 secs
                    }
                }
            };

            mHandlerPlaybackPos.post(mRunnablePlaybackPos); //Start running
        }
    }

    /**
     * Sends a DRM event whose path comes from a string resource and whose value is the exception
     * message. Nothing is sent when the message is null or when the client or context is gone.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onDrmSessionManagerError(@NonNull EventTime eventTime, @NonNull Exception e) {
        if (mClient != null && mClient.get() != null &&
                mContext != null && mContext.get() != null) {
            String errorValue = e.getMessage();
            String errorPath = mContext.get().getString(R.string.error_path_drm_generic) ;

            if (errorValue != null && errorPath != null) {
                mClient.get().event(errorPath, errorValue);
            }
        }
    }

    /**
     * Adds each batch to the running total, so batches of 3 and then 5 send 3 and then 8.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onDroppedVideoFrames(@NonNull EventTime eventTime, int droppedFrames, long elapsedMs) {
        mFramesDropped += droppedFrames;

        if (mClient != null && mClient.get() != null) {
            mClient.get().setMeasurement(NUMBER_OF_FRAMES_DROPPED, mFramesDropped);
        }
    }

    /**
     * Forwards to the Player.Listener overload.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onIsPlayingChanged(@NonNull EventTime eventTime, boolean isPlaying) {
        onIsPlayingChanged (isPlaying);
    }

    /**
     * A canceled load still counts its status line and the bytes read before cancellation.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onLoadCanceled(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {
        processHttpResponse(loadEventInfo.responseHeaders.toString());

        mBytesReceived += loadEventInfo.bytesLoaded;

        if (mClient != null && mClient.get() != null) {
            mClient.get().setMeasurement(BYTES_RECEIVED, mBytesReceived);
        }
    }
    /**
     * On the first manifest load it records the manifest URI. For video or default-track media
     * segments with a known format bitrate, it reports the measured read bitrate, the profile
     * bitrate in kbps and the profile's rank. Every completed load then refreshes the position,
     * counts its status and adds its bytes.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onLoadCompleted(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo,
                                @NonNull MediaLoadData mediaLoadData) {
        //Detect when the stream manifest has been downloaded for the first time
        if(mediaLoadData.dataType == DATA_TYPE_MANIFEST && !seenManifest) {
            // seenManifest is set only if the client is present, so a manifest load that finds no
            // client leaves the URI to be sent on a later manifest load.
            if(mProtocol == 0 || mProtocol == 1 || mProtocol == 2) { // DASH, SmoothStreaming or HLS
                if (mClient != null && mClient.get() != null) {
                    mClient.get().setSessionMetadata(MANIFEST_URI, loadEventInfo.uri.toString());
                    seenManifest = true;
                }
            }
        }
        else if (mediaLoadData.dataType == DATA_TYPE_MEDIA) {
            if (mProtocol == 0 || mProtocol == 1 || mProtocol == 2) { // DASH, SmoothStreaming or HLS
                if (mediaLoadData.trackType == TRACK_TYPE_VIDEO || mediaLoadData.trackType == TRACK_TYPE_DEFAULT) {
                    if (mClient != null && mClient.get() != null && mediaLoadData.trackFormat != null) {
                        Format trackFormat = mediaLoadData.trackFormat;
                        if (trackFormat.bitrate != Format.NO_VALUE) {
                            // Bits divided by milliseconds gives kilobits per second. For example,
                            // 1,000,000 bytes loaded in 2000 ms gives 8,000,000 / 2000 = 4000.
                            long bitsLoaded = (loadEventInfo.bytesLoaded * 8);
                            long bitrate = (bitsLoaded / loadEventInfo.loadDurationMs);
                            mClient.get().setMeasurement(SEGMENT_READ_BITRATE, bitrate);
                            // Format bitrates are in bits per second, so 5,000,000 is sent as
                            // 5000.
                            mClient.get().setMeasurement(SEGMENT_PROFILE_BITRATE, mediaLoadData.trackFormat.bitrate / 1000);
                            // With the list sorted ascending as [800000, 2500000, 5000000], a
                            // 2500000 segment matches index 1 and is reported as profile 2.
                            // indexOf returns the first match, so a duplicated bitrate always gets
                            // its first position, and a bitrate missing from the list sends no
                            // profile number.
                            for (Integer pbr : profileBitrateList) {
                                if (pbr == mediaLoadData.trackFormat.bitrate) {
                                    int pos = profileBitrateList.indexOf(pbr);
                                    mClient.get().setMeasurement(SEGMENT_PROFILE_NUMBER, pos + 1);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs for every completed load, manifest or media, but only updates when called on the
        // player's thread.
        updatePlayerPosition();

        processHttpResponse(loadEventInfo.responseHeaders.toString());

        mBytesReceived += loadEventInfo.bytesLoaded;

        if (mClient != null && mClient.get() != null) {
            mClient.get().setMeasurement(BYTES_RECEIVED, mBytesReceived);
        }
    }
    /**
     * Does the same accounting as a canceled load. The IOException itself is not reported here;
     * error reporting happens in onPlayerError.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onLoadError(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo,
                            @NonNull MediaLoadData mediaLoadData, @NonNull IOException e,
                            boolean wasCanceled) {
        processHttpResponse(loadEventInfo.responseHeaders.toString());

        mBytesReceived += loadEventInfo.bytesLoaded;

        if (mClient != null && mClient.get() != null) {
            mClient.get().setMeasurement(BYTES_RECEIVED, mBytesReceived);
        }
    }

    /**
     * Forwards to the Player.Listener overload.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onPlaybackStateChanged(@NonNull EventTime eventTime, int state) {
        onPlaybackStateChanged (state);
    }

    /**
     * Builds the event value from the error code name and the path from findErrorPath. It then
     * chooses STALLED when offline, a delayed FAILED while the player is still buffering or ready,
     * or an immediate FAILED otherwise. Whenever the player is present, it finally sends the
     * generic error event.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onPlayerError(@NonNull EventTime eventTime, @NonNull PlaybackException error) {
        if (mContext != null && mContext.get() != null) {
            String errorValue = PlaybackException.getErrorCodeName(error.errorCode);
            String errorPath = findErrorPath(error.errorCode);

            // The error is treated as an ExoPlaybackException; TYPE_SOURCE means the failure came
            // from loading media, and getSourceException gives its IOException.
            if(((ExoPlaybackException) error).type == ExoPlaybackException.TYPE_SOURCE) {  //IOException
                IOException exception = ((ExoPlaybackException) error).getSourceException();
                if (exception instanceof HttpDataSource.InvalidResponseCodeException) {
                    HttpDataSource.HttpDataSourceException sourceException = (HttpDataSource.HttpDataSourceException) exception;
                    HttpDataSource.InvalidResponseCodeException responseException =
                            (HttpDataSource.InvalidResponseCodeException) sourceException;
                    // A 404, for example, sends the event "networkError/httpStatus/404" with the
                    // request URI as its value.
                    int responseCode = responseException.responseCode;
                    if (sourceException.dataSpec.uri != null) {
                        mClient.get().event(("networkError/httpStatus/" + responseCode), sourceException.dataSpec.uri.toString());
                    }
                }
            }

            if (mPlayer != null && mPlayer.get() != null) {
                // When the device is offline and playback has not already failed, the error is
                // reported as a stall rather than a failure.
                if(!EmpUtils.isOnline(mContext.get()) && !playbackFailed) { //Has happened a network stop
                    if (mClient != null && mClient.get() != null) {
                        //State STALLED
                        mClient.get().viewStateChanged(Definitions.ViewStates.STALLED);
                    }
                }
                else {
                    // The player is still buffering or ready, so FAILED is held back for one
                    // second in case playback recovers.
                    if (mPlayer.get().getPlaybackState() == Player.STATE_BUFFERING || mPlayer.get().getPlaybackState() == Player.STATE_READY) {  //Player still active, wait before reporting FAILED
                        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                        // Snapshots the shared position. The position loop refreshes currenttime
                        // every 500 ms, so if playback moves within the second the values differ
                        // and FAILED is skipped. This path does not set playbackFailed.
                        final long playTime = currenttime;

                        scheduledExecutorService.schedule (() -> {
                                //If playback has not moved during 1 sec, consider it failed
                                if (currenttime == playTime) {
                                    if (mClient != null && mClient.get() != null) {
                                        mClient.get().viewStateExtended (Definitions.ViewStates.FAILED, errorPath, (errorValue == null) ? "" : errorValue);
                                    }
                                }
                            }, 1, TimeUnit.SECONDS);
                        // shutdown() lets the already scheduled delayed task run and then lets the
                        // executor's thread end, so each error creates and releases its own
                        // thread.
                        scheduledExecutorService.shutdown();
                    }
                    else {
                        // Set before FAILED is sent, so later playing, state, seek and position
                        // updates return early and cannot replace the FAILED state.
                        playbackFailed = true;
                        updatePlayerPosition();

                        if (mClient != null && mClient.get() != null) {
                            //State FAILED
                            mClient.get().viewStateExtended (Definitions.ViewStates.FAILED, errorPath, (errorValue == null) ? "" : errorValue);
                        }
                    }
                }

                //Sending Event always
                if (mClient != null && mClient.get() != null) {
                    // Sent in every branch, including after STALLED or after scheduling the
                    // delayed check.
                    mClient.get().event (errorPath, errorValue);
                }
            }
        }
    }

    /**
     * Forwards to the single-argument handler, which only needs the reason.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onPositionDiscontinuity(@NonNull EventTime eventTime,
                                        @NonNull Player.PositionInfo oldPosition,
                                        @NonNull Player.PositionInfo newPosition, int reason) {
        onPositionDiscontinuity (reason);
    }

    /**
     * Forwards the event time's timeline to the Player.Listener overload.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onTimelineChanged(@NonNull EventTime eventTime, int reason) {
        onTimelineChanged (eventTime.timeline, reason);
    }

    /**
     * Reports PLAYING or PAUSED only when the player is in STATE_READY; buffering, idle and ended
     * are handled by onPlaybackStateChanged.
     */
    @Override
    public void onIsPlayingChanged (boolean isPlaying) {
        if(playbackFailed) return;

        updatePlayerPosition();

        if(mPlayer != null && mPlayer.get() != null && mPlayer.get().getPlaybackState() == Player.STATE_READY) {
            if (isPlaying) {
                mClient.get().viewStateChanged(Definitions.ViewStates.PLAYING);
            } else {
                mClient.get().viewStateChanged(Definitions.ViewStates.PAUSED);
            }
        }
    }

    /**
     * Maps BUFFERING to STALLED, and READY to PLAYING or PAUSED depending on whether the player is
     * actually playing. IDLE maps to PAUSED, and ENDED to PAUSED with end-of-stream path and value
     * strings from resources.
     */
    @Override
    public void onPlaybackStateChanged (int state) {
        if(playbackFailed) return;

        if (mPlayer != null && mPlayer.get() != null && mContext != null && mContext.get() != null) {
            // READY counts as PLAYING only when play-when-ready is set and isPlaying() is also
            // true; otherwise, for example while paused by the user or suppressed, it is reported
            // as PAUSED.
            boolean playWhenReady = mPlayer.get().getPlayWhenReady();

            updatePlayerPosition();

            switch (state) {
                case Player.STATE_BUFFERING:  /* The player is not able to immediately play from its current position.*/
                    mClient.get().viewStateChanged(Definitions.ViewStates.STALLED);

                    break;
                case Player.STATE_READY:  /* The player is able to immediately play from its current position.*/
                    if (playWhenReady && mPlayer.get().isPlaying()) {
                        mClient.get().viewStateChanged(Definitions.ViewStates.PLAYING);
                    } else {
                        mClient.get().viewStateChanged(Definitions.ViewStates.PAUSED);
                    }

                    break;
                case Player.STATE_IDLE:  /* The default state before ExoPlayer.prepare is called */
                    mClient.get().viewStateChanged(Definitions.ViewStates.PAUSED);

                    break;
                case Player.STATE_ENDED:  /* The player has finished playing the media.*/
                    mClient.get().viewStateExtended(Definitions.ViewStates.PAUSED,
                                                    mContext.get().getString(R.string.end_of_stream_path),
                                                    mContext.get().getString(R.string.end_of_stream_value));

                    break;
            }
        }
    }
    /**
     * Forwards to the single-argument handler.
     */
    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition,
                                        @NonNull Player.PositionInfo newPosition, int reason) {
        onPositionDiscontinuity (reason);
    }

    /**
     * Rebuilds the profile bitrate list only for TIMELINE_CHANGE_REASON_SOURCE_UPDATE, which comes
     * when a manifest is loaded or refreshed. The list is cleared first, so a refreshed manifest
     * replaces the old profiles instead of adding to them.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onTimelineChanged (Timeline timeline, int reason) {
        if(mPlayer != null && mPlayer.get() != null && reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
            Object mediaManifest = mPlayer.get().getCurrentManifest();
            if (mediaManifest != null) {
                profileBitrateList.clear();

                switch (mProtocol) {
                    case 0: // DASH
                        DashManifest dashManifest = (DashManifest)mediaManifest;
                        // Walks every period, so a bitrate that appears in several periods is
                        // added once per period.
                        for (int j = 0; j < dashManifest.getPeriodCount(); j++) {
                            Period period = dashManifest.getPeriod(j);
                            List<AdaptationSet> adaptationSetList = period.adaptationSets;

                            for (AdaptationSet adaptationSet : adaptationSetList) {
                                List<Representation> representationList = adaptationSet.representations;

                                for (Representation representation : representationList) {
                                    // Keeps only representations whose container MIME type
                                    // contains "video", such as "video/mp4", so audio and text
                                    // profiles are not counted.
                                    if (representation.format != null && representation.format.containerMimeType.contains("video")) {
                                        profileBitrateList.add(representation.format.bitrate);
                                    }
                                }
                            }
                        }
                        break;
                    case 1: // SmoothStreaming
                        SsManifest ssManifest = (SsManifest)mediaManifest;
                        for (SsManifest.StreamElement streamElement : ssManifest.streamElements)  {
                            for (Format format:streamElement.formats) {
                                // Applies the same "video" container filter to each stream
                                // element's formats.
                                if (format != null && format.containerMimeType.contains("video")) {
                                    profileBitrateList.add(format.bitrate);
                                }
                            }
                        }
                        break;
                    case 2: // HLS
                        HlsManifest hlsManifest = (HlsManifest)mediaManifest;
                        HlsMultivariantPlaylist hlsPlaylist = hlsManifest.multivariantPlaylist;

                        for (HlsMultivariantPlaylist.Variant profile : hlsPlaylist.variants) {
                            // Tries video containers first, as for DASH and SmoothStreaming.
                            if (profile.format != null && profile.format.containerMimeType.contains("video")) {
                                profileBitrateList.add(profile.format.bitrate);
                            }
                        }

                        // If no variant has a video container type, every variant with a format is
                        // counted instead, so the list is not left empty.
                        if (profileBitrateList.size() == 0) {
                            for (HlsMultivariantPlaylist.Variant profile : hlsPlaylist.variants) {
                                if (profile.format != null) {
                                    profileBitrateList.add(profile.format.bitrate);
                                }
                            }
                        }

                        break;
                }

                if (mClient != null && mClient.get() != null) {
                    // The count does not depend on order, so it is sent before sorting.
                    mClient.get().setSessionMetadata(NUMBER_OF_CONTENT_PROFILES, profileBitrateList.size());
                }

                // The ascending order is what onLoadCompleted relies on to turn a list index into
                // a profile number.
                Collections.sort (profileBitrateList);
            }
        }
    }

    /**
     * Only seeks are reported, as SEEK; other discontinuity reasons are ignored.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void onPositionDiscontinuity(int reason) {
        if(playbackFailed) return;

        if(reason == Player.DISCONTINUITY_REASON_SEEK) { //If there is a Seek
            updatePlayerPosition();

            if (mClient != null && mClient.get() != null) {
                mClient.get().viewStateChanged(Definitions.ViewStates.SEEK);
            }
        }
    }
}

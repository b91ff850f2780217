/*
 * Describes a live channel as playable content, built either from an EPG program or from a
 * fallback channel that supplies its own HLS URL. Whether program2 is null decides the source:
 * loadStream, getId and buildMetadata each branch on it. getPlayType separates started-over
 * playback from plain live.
 */
package dk.torletro.tvuniverse.player.dockableplayer.playablecontent;

import com.google.android.gms.cast.MediaMetadata;

import datamanager.managers.DataManagerNG;
import datamanager.models.PlayType;
import datamanager.models.player.PlayerCapabilities;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.legacy.datamodels.StreamUrl;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.fallback.models.FallbackChannel;

import java.text.DateFormat;

import unnamed.DataCallback;

public class LiveTVPlayableContent extends PlayableContent {

    private final TvProgram program2;
    /**
     * Shared by all instances and created lazily on the first construction from the application
     * context, so it follows the user's locale date format.
     */
    private static DateFormat dateFormat;
    private FallbackChannel fallbackChannel;

    public String channelName;

    public final boolean startedOver;

    public LiveTVPlayableContent(StreamUrl streamUrl, PlayerCapabilities capabilities, TvProgram tvProgram, boolean startedOver) {

        super(streamUrl, capabilities);

        if (dateFormat == null) {
            dateFormat = android.text.format.DateFormat.getDateFormat(TVUniverseApplication.getAppContext());
        }

        this.program2 = tvProgram;
        // A null program leaves title and channelName empty rather than null, and the fallback
        // constructor then overwrites both.
        if (tvProgram != null) {
            this.title = tvProgram.getTitle();
            this.channelName = tvProgram.getChannelName();
        } else {
            this.title = "";
            this.channelName = "";
        }
        this.startedOver = startedOver;
        this.fallbackChannel = null;

    }

    public LiveTVPlayableContent(StreamUrl streamUrl, PlayerCapabilities capabilities, FallbackChannel fallbackChannel) {

        // Chaining with a null program leaves program2 null, so loadStream and getId use the
        // fallback channel instead.
        this(streamUrl, capabilities, null, false);

        this.title = fallbackChannel.getName();
        this.channelName = fallbackChannel.getName();
        this.fallbackChannel = fallbackChannel;

    }

    @Override
    public final void loadStream(TVUniverseApplication application, DataCallback<StreamUrl> callback) {

        // A fallback channel carries its own stream, as fallback mode plays it.
        if (program2 == null) {
            StreamUrl fallbackStream = new StreamUrl();
            fallbackStream.url = fallbackChannel.getStreamUrlHLS();
            // The callback is invoked directly, before loadStream returns, with a StreamUrl whose
            // url is the channel's HLS address and whose other fields keep the defaults of new
            // StreamUrl().
            callback.onSuccess(fallbackStream);
            return;
        }
        // The lookup uses the channel id, not a program id, so every program on the same channel
        // resolves to the same live stream request.
        application.getDataManager().getChannelStreamUrl(program2.getChannelId(), TVUniverseApplication.streamProfile, true, true, DataManagerNG.Application.ANDROID, callback);

    }

    @Override
    public final String getId() {

        // Same branch as loadStream: the channel id when a program is set, otherwise the fallback
        // channel id, converted to a String.
        return String.valueOf(program2 != null ? program2.getChannelId() : fallbackChannel.getId());

    }

    @Override
    public final MediaMetadata buildMetadata() {

        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, program2 != null ? program2.getTitle() : fallbackChannel.getName());
        // For a program, the subtitle is its begin value formatted with the shared date format;
        // fallback content uses the channel name instead.
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, program2 != null ? dateFormat.format(program2.getBegin()) : channelName);
        return mediaMetadata;

    }

    @Override
    public final PlayType getPlayType() {
        // startedOver is fixed at construction and is always false for fallback channels.
        if (startedOver) {
            return PlayType.LIVE_STARTED_OVER;
        } else {
            return PlayType.LIVE;

        }
    }

    @Override
    public final TvProgram getProgram() {
        return program2;
    }
}

/*
 * Shows a list of channels while the service is in fallback mode, and plays a tapped channel
 * either on a connected Cast device or in a local player activity. onCreate fills the adapter
 * asynchronously, shows a one-button notice and builds three cast listeners. onResume checks the
 * fallback status again, finishing the activity when fallback has ended or the check fails, and
 * registers the cast listeners; onPause removes them and cancels pending repository calls. The
 * highlighted row follows what the receiver is playing: updateSelectedChannel reads the "assetId"
 * stored in the loaded media's custom data and maps it back to a row.
 */
package dk.torletro.tvuniverse.fallback;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.app.MediaRouteButton;

import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

import dk.torletro.fallback.media.info.FallbackMediaAsset;
import dk.torletro.fallback.player.FallbackPlayerActivity;
import dk.torletro.tvuniverse.BaseActivity;
import dk.torletro.tvuniverse.fallback.models.FallbackChannel;
import dk.torletro.tvuniverse.fallback.models.FallbackStatus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlertDialogs;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.CastStateListener;
import unnamed.ErrorReporter;
import unnamed.FallbackChannelAdapter;
import unnamed.FallbackChannelRepository;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.Session;

import yiuo.mobile.tv.R;

public class FallbackChannelsListActivity extends AppCompatActivity {

    /**
     * Tag for the Log calls; getSimpleName gives the class name without its package.
     */
    private static final String logTag = FallbackChannelsListActivity.class.getSimpleName();

    /**
     * Stays null until onChannelsLoaded runs, so updateSelectedChannel returns early before then;
     * rows only exist to be clicked once it is set.
     */
    private FallbackChannelAdapter channelAdapter;
    private FallbackChannelRepository fallbackRepository;
    private ListView channelList;
    /**
     * Gets remote player events; it is added to currentPlayer when a cast session starts and
     * removed when the session ends or the activity is destroyed.
     */
    private RemoteMediaClient.Listener playerEventListener;
    /**
     * Attaches playerEventListener to each newly started Cast session's remote client; it is
     * registered only between onResume and onPause.
     */
    private SessionManagerListener<Session> playerListener;
    /**
     * Clears or re-syncs the highlighted row when the cast state changes; it is registered only
     * between onResume and onPause.
     */
    private CastStateListener playbackListener;
    /** Null where the device has no Cast framework (Play services' Cast module): channels then play here only. */
    private CastContext playbackManager;
    /**
     * Remote client of the most recently started cast session, kept so onDestroy can detach the
     * listener from it.
     */
    private RemoteMediaClient currentPlayer;
    /** The token of the last fallback status, which the local player gets with the channel. */
    private String fallbackToken = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fallback_channel_list_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        MediaRouteButton mediaRouteButton = findViewById(R.id.media_route_button);
        // Wires the toolbar's route button to the Cast framework so the user can pick a receiver.
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mediaRouteButton);
        channelList = findViewById(R.id.list);
        // itemClickListener is a field initializer, so it already exists when onCreate runs.
        channelList.setOnItemClickListener(itemClickListener);

        fallbackRepository = FallbackChannelRepository.getInstance();
        // The callback fills the list later; until it arrives the list is empty and channelAdapter
        // is null.
        fallbackRepository.getFallbackChannelList(new FallbackChannelRepository.ChannelListCallback() {

            @Override
            public void onChannelsLoaded(final List<FallbackChannel> fallbackChannels) {
                channelAdapter = new FallbackChannelAdapter(FallbackChannelsListActivity.this, fallbackChannels);
                channelList.setAdapter(channelAdapter);
            }

            @Override
            public void onError(Throwable error) {
                // On failure the list stays empty; the error is reported and logged but the
                // activity stays open.
                ErrorReporter.report(error);
                Log.e(logTag, "Failed to get fallback channel. Error: ", error);
            }
        });

        // Shown on every creation of the activity; its one button only dismisses the dialog.
        AlertDialogs.Builder oneButtonAlert = new AlertDialogs.Builder(FallbackChannelsListActivity.this, R.style.AlertDialogCustom)
            .setMessage(R.string.fallback_now_in_fallback_msg)
            .setButtonListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        // The title is written straight into the builder's params, as the builder is given no
        // title setter here.
        oneButtonAlert.params.title = oneButtonAlert.params.context.getText(R.string.fallback_now_in_fallback_title);
        oneButtonAlert.create().show();

        // getSharedInstance throws a RuntimeException when the Cast framework cannot start; the
        // error is reported and playbackManager stays null, which the later cast paths check
        // before use.
        try {
            playbackManager = CastContext.getSharedInstance(getApplicationContext());
        } catch (RuntimeException e) {
            ErrorReporter.report(e);
        }

        playbackListener = new CastStateListener() {
            @Override
            public final void onCastStateChanged(int castState) {
                // States 1 and 2 clear the selection, state 4 syncs it with the cast player
                switch (castState) {
                    case 1:
                    case 2:
                        if (channelAdapter != null) {
                            channelAdapter.setSelectedPosition(-1);
                        }
                        break;
                    // State 3 leaves the highlighted row as it is.
                    case 3:
                        break;
                    case 4:
                        try {
                            updateSelectedChannel();
                        } catch (JSONException ignored) { }
                        break;
                }
            }
        };

        playerEventListener = new RemoteMediaClient.Listener() {
            @Override
            public final void onStatusUpdated() {
                try {
                    updateSelectedChannel();
                } catch (JSONException ignored) { }
            }

            // Only status updates affect the list, so the remaining callbacks do nothing.
            @Override
            public final void onMetadataUpdated() {
            }

            @Override
            public final void onQueueStatusUpdated() {
            }

            @Override
            public final void onPreloadStatusUpdated() {
            }

            @Override
            public final void onSendingRemoteMediaRequest() {
            }

            @Override
            public final void onAdBreakStatusUpdated() {
            }
        };

        playerListener = new SessionManagerListener<Session>() {
            @Override
            public void onSessionStarting(Session player) {
            }

            @Override
            public void onSessionStarted(Session player, String sessionId) {
                // Only Cast sessions carry a remote media client; other session types are ignored.
                if (player instanceof CastSession) {
                    CastSession castSession = (CastSession) player;

                    currentPlayer = castSession.getRemoteMediaClient();
                    // getRemoteMediaClient can return null, in which case no listener is added.
                    if (currentPlayer != null) {
                        currentPlayer.addListener(playerEventListener);
                    }
                }
            }

            @Override
            public void onSessionStartFailed(Session player, int error) {
            }

            @Override
            public void onSessionEnding(Session player) {
            }

            @Override
            public void onSessionEnded(Session player, int error) {
                // Detaches from the last known client; the field itself keeps its value.
                if (currentPlayer != null) {
                    currentPlayer.removeListener(playerEventListener);
                }
            }

            @Override
            public void onSessionResuming(Session player, String sessionId) {
            }

            @Override
            public void onSessionResumed(Session player, boolean wasSuspended) {
            }

            @Override
            public void onSessionResumeFailed(Session player, int error) {
            }

            @Override
            public void onSessionSuspended(Session player, int reason) {
            }
        };
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Final so that the asynchronous status callback below can still read the tapped
            // channel.
            final FallbackChannel channel = channelAdapter.getChannel(position);
            // Casting is chosen only when the Cast framework is available and a session is
            // connected; in every other case the channel plays in the local player.
            if (playbackManager != null && playbackManager.getSessionManager().getCurrentCastSession() != null) {
                RemoteMediaClient player = playbackManager.getSessionManager().getCurrentCastSession().getRemoteMediaClient();
                // Tapping the row that is already highlighted stops the receiver and clears the
                // highlight, so while casting a row acts as a toggle.
                if (channelAdapter.selectedPosition == position) {
                    player.stop();
                    channelAdapter.setSelectedPosition(-1);
                } else {
                    // The fallback status is checked again before each cast load; if fallback has
                    // ended or the check fails, the activity finishes instead of loading.
                    fallbackRepository.getFallbackStatus(new FallbackChannelRepository.StatusCallback() {
                        @Override
                        public void onStatus(FallbackStatus status) {
                            if (status != null && status.isFallback()) {
                                // The cast device plays the channel's HSS stream with the fallback token;
                                // its "assetId" lets updateSelectedChannel find the row again.
                                MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                                metadata.putString(MediaMetadata.KEY_TITLE, channel.getName());
                                metadata.putString(MediaMetadata.KEY_SUBTITLE, channel.getName());
                                metadata.addImage(new WebImage(Uri.parse(channel.getChannelLogoLarge())));
                                JSONObject customData = new JSONObject();
                                try {
                                    // The id is stored as a string; updateSelectedChannel turns it
                                    // back into an int with Integer.parseInt.
                                    customData.put("assetId", String.valueOf(channel.getId())).put("token", status.getToken());
                                } catch (JSONException ignored) { }
                                // Marked as a live stream, so the receiver does not treat it as
                                // having a fixed duration.
                                MediaInfo mediaInfo = new MediaInfo.Builder(channel.getStreamUrlHSS())
                                        .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                                        .setContentType("application/vnd.ms-sstr+xml")
                                        .setMetadata(metadata)
                                        .setCustomData(customData)
                                        .build();
                                // Autoplay starts playback as soon as the receiver has the media;
                                // the status update that follows re-syncs the highlight.
                                player.load(new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true).build());
                            } else {
                                FallbackChannelsListActivity.this.finish();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            FallbackChannelsListActivity.this.finish();
                        }
                    });
                    // Highlights the tapped row at once, without waiting for the status callback;
                    // later receiver updates set it from the loaded assetId.
                    channelAdapter.setSelectedPosition(position);
                }
            } else {
                // The local player reads its asset from the intent, under the asset's class name.
                // Local playback uses the HLS stream, while casting uses the HSS stream with the
                // fallback token.
                FallbackMediaAsset asset = new FallbackMediaAsset(
                        channel.getId(),
                        channel.getStreamUrlHLS(),
                        channel.getName(),
                        fallbackToken,
                        "");
                FallbackChannelsListActivity context = FallbackChannelsListActivity.this;
                // Kotlin's runtime null check, which throws only when the argument is null.
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent = new Intent(context, FallbackPlayerActivity.class);
                // The extra key is the asset class's full name, so the player activity must read
                // it under the same key.
                intent.putExtra(FallbackMediaAsset.class.getName(), asset);
                FallbackChannelsListActivity.this.startActivity(intent);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each resume checks the status again: the activity finishes when fallback has ended or
        // the call fails, otherwise a non-null token replaces the stored one, so a null token
        // keeps the previous value (initially "").
        FallbackChannelRepository.getInstance().getFallbackStatus(new FallbackChannelRepository.StatusCallback() {
            @Override
            public void onStatus(FallbackStatus status) {
                if (status == null || !status.isFallback()) {
                    FallbackChannelsListActivity.this.finish();
                } else if (status.getToken() != null) {
                    fallbackToken = status.getToken();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                FallbackChannelsListActivity.this.finish();
            }
        });

        try {
            // Catches up with whatever the receiver started or stopped while this activity was
            // paused.
            updateSelectedChannel();
        } catch (JSONException ignored) { }

        // Without the Cast framework nothing is registered and channels can only play locally.
        if (playbackManager != null) {
            playbackManager.addCastStateListener(playbackListener);
            playbackManager.getSessionManager().addSessionManagerListener(playerListener);
        }
    }

    /**
     * Maps the receiver's current media back to a row: when the player is playing or paused it
     * parses the "assetId" from the custom data and asks the adapter for that channel's position,
     * so {"assetId":"42"} highlights the row of channel 42. When no cast session exists nothing
     * changes, and a non-numeric id is ignored, leaving the highlight as it was.
     */
    private void updateSelectedChannel() throws JSONException {
        // Returns early before the channels have loaded or when the Cast framework is unavailable.
        if (channelAdapter == null || playbackManager == null) { return; }
        CastSession session = playbackManager.getSessionManager().getCurrentCastSession();
        if (session != null) {
            RemoteMediaClient player = session.getRemoteMediaClient();
            // Any other player state, such as idle, counts as not playing and clears the highlight
            // unless it is already clear.
            if (player != null && (player.isPlaying() || player.isPaused())) {
                JSONObject customData = player.getMediaInfo().getCustomData();
                if (customData != null && customData.has("assetId")) {
                    try {
                        int assetId = Integer.parseInt(customData.getString("assetId"));
                        channelAdapter.setSelectedPosition(channelAdapter.findPositionById(assetId));
                    } catch (NumberFormatException ignored) { }
                }
            } else if (!channelAdapter.isSelectionCleared()) {
                channelAdapter.setSelectedPosition(-1);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending repository calls, such as the status check started in onResume, are cancelled
        // while the activity is paused.
        fallbackRepository.cancelPendingCalls();
        // The null checks cover a missing Cast framework, where the listeners were never
        // registered.
        if (playbackListener != null && playbackManager != null) {
            playbackManager.removeCastStateListener(playbackListener);
        }
        if (playerListener != null && playbackManager != null) {
            playbackManager.getSessionManager().removeSessionManagerListener(playerListener);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches from the last remote client so it no longer calls back into a destroyed
        // activity.
        if (currentPlayer != null) {
            currentPlayer.removeListener(playerEventListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the activity immediately: it first waits for the status result, then
        // finishes.
        FallbackChannelRepository.getInstance().getFallbackStatus(new FallbackChannelRepository.StatusCallback() {
            @Override
            public void onStatus(FallbackStatus status) {
                if (status != null && status.isFallback()) {
                    // RESULT_CLOSE_ALL is returned when fallback is still active or the status is
                    // unknown, and no result is set when fallback has ended.
                    setResult(BaseActivity.RESULT_CLOSE_ALL);
                }
                FallbackChannelsListActivity.this.finish();
            }

            @Override
            public void onError(Throwable throwable) {
                setResult(BaseActivity.RESULT_CLOSE_ALL);
                FallbackChannelsListActivity.this.finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled one, shows a generic player error
        // dialog whose button only dismisses it.
        if (resultCode != RESULT_OK) {
            new AlertDialogs.Builder(FallbackChannelsListActivity.this, R.style.AlertDialogCustom)
                    .setMessage(R.string.fallback_player_error_generic)
                    .setButtonListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }
}

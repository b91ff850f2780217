/*
 * Holds shared static state for the synopsis player: the selected program id and content id,
 * whether the content is live or a start-over, the player state, the playback position and the
 * last pause time. The class has no instances, and every caller reads and writes the same values.
 * Two setters post a SynopsisPresenter event through PresenterEventBus after storing their value:
 * setSynopsisId and setPlayerState. Receivers of those events can then read the new value back
 * through the getters.
 */
package dk.torletro.tvuniverse.player.dockableplayer.presenter;

import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.player.dockableplayer.SynopsisState;

import unnamed.PresenterEventBus;

public final class SynopsisShared {
	/**
	 * A value of -1 means no program is selected. hasSynopsisId treats any negative id as unset.
	 */
	private static int synopsisId = -1;
	private static String contentId = "";
	private static SynopsisPlayerState playerState;
	private static long playbackPosition;
	private static boolean startOver, isLive;
	/** When the synopsis screen was last paused (elapsed realtime), -1 after playback started or stopped. */
	private static long lastPauseTime = -1;


	public enum SynopsisPlayerState {
		PLAY, PAUSE, STOP
	}

	static {
		// playerState has no field initializer, so this block gives it STOP. As a result,
		// getPlayerState returns STOP rather than null before the first setPlayerState call.
		synopsisId = -1;
		contentId = "";
		playerState = SynopsisPlayerState.STOP;
		playbackPosition = 0;
		startOver = false;
		isLive = false;
	}

	public static void setSynopsisId(int id) {
		synopsisId = id;
		// The event is posted only after the id is stored, so a receiver that calls getSynopsisId
		// sees the new program. The event carries no value.
		PresenterEventBus.post(TVUniverseApplication.getAppContext(),
				SynopsisPresenter.class,
				SynopsisPresenter.Event.synopsisContentStartOverState,
				null);
	}

	public static int getSynopsisId() {
		return synopsisId;
	}
	public static boolean hasSynopsisId() {
		return synopsisId >= 0;
	}

	public static void setContent(String contentId, boolean isLive) {
		SynopsisShared.contentId = contentId;
		SynopsisShared.isLive = isLive;
	}
	public static String getContentId() {
		return contentId;
	}
	public static boolean isLive() { return isLive; }

	public static void setPlayerState(SynopsisPlayerState state) {
		playerState = state;
		// STOP is the default, and the switch replaces it for PLAY and PAUSE. A null state is
		// still stored on the line above and then throws NullPointerException here.
		SynopsisPresenter.Event event = SynopsisPresenter.Event.playerStatusStop;
		switch (state) {
			case PLAY:
				event = SynopsisPresenter.Event.playerStatusPlay;
				break;
			case PAUSE:
				event = SynopsisPresenter.Event.playerStatusPause;
				break;
			case STOP:
				event = SynopsisPresenter.Event.playerStatusStop;
				break;
		}
		// The event carries the current contentId. Call setContent before setPlayerState if
		// receivers should get the content that matches the new state.
		PresenterEventBus.post(TVUniverseApplication.getAppContext(),
				SynopsisPresenter.class,
				event,
				contentId);
	}
	public static SynopsisPlayerState getPlayerState() {
		return playerState;
	}

	public static long getPlaybackPosition() {
		return playbackPosition;
	}
	public static void setPlaybackPosition(long position) {
		playbackPosition = position;
	}

	public static boolean isStartOver() {
		return startOver;
	}
	public static void setStartOver(boolean isStartOver) {
		startOver = isStartOver;
	}

	public static long getLastPauseTime() {
		return lastPauseTime;
	}

	public static void setLastPauseTime(long time) {
		lastPauseTime = time;
	}

	/** Whether playback goes to a cast device (a cast session connects or is connected). */
	public static boolean isChromecastActive() {
		return SynopsisState.getRemotePlayer() == SynopsisPresenter.RemotePlayer.CHROMECAST;
	}
}

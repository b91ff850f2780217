package com.conviva.api.player;

import com.conviva.api.ConvivaException;

/**
 * Stand-in for the older Conviva client's (2.x) player state manager, which the served SDK (4.x) no
 * longer has: it holds the player's state and bitrate for the session it is attached to and
 * reports nothing.
 */
public class PlayerStateManager {
    public enum PlayerState { STOPPED, PLAYING, BUFFERING, PAUSED, NOT_MONITORED, UNKNOWN }

    private PlayerState playerState = PlayerState.UNKNOWN;
    private int bitrateKbps = -1;

    public void setPlayerState(PlayerState state) throws ConvivaException {
        playerState = state;
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    public void setBitrateKbps(int bitrateKbps) throws ConvivaException {
        this.bitrateKbps = bitrateKbps;
    }

    public int getBitrateKbps() {
        return bitrateKbps;
    }
}

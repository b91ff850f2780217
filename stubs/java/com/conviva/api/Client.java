package com.conviva.api;

import com.conviva.api.player.PlayerStateManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the older Conviva client (2.x, the client that the tree's LivePass drives), which the
 * served SDK (4.x) no longer has. It keeps the monitoring sessions (their metadata and attached
 * player) in memory, checks the calls as the client did and sends nothing to Conviva.
 */
public class Client {
    public enum AdStream { CONTENT, SEPARATE }
    public enum AdPlayer { CONTENT, SEPARATE }
    public enum AdPosition { PREROLL, MIDROLL, POSTROLL }
    public enum ErrorSeverity { FATAL, WARNING }

    private static final class Session {
        final ContentMetadata metadata;
        PlayerStateManager player;
        boolean inAd;

        Session(ContentMetadata metadata) {
            this.metadata = metadata;
        }
    }

    private final Map<Integer, Session> sessions = new HashMap<>();
    private final ClientSettings settings;
    private int nextSessionId = 0;
    private boolean released;

    public Client(ClientSettings settings, SystemFactory systemFactory) throws ConvivaException {
        if (settings == null || !settings.isInitialized() || systemFactory == null) {
            throw new ConvivaException("Client settings are not initialized");
        }
        this.settings = new ClientSettings(settings);
    }

    public boolean isInitialized() {
        return !released;
    }

    public synchronized int createSession(ContentMetadata metadata) throws ConvivaException {
        checkReleased();
        final int id = nextSessionId++;
        sessions.put(id, new Session(metadata != null ? new ContentMetadata(metadata) : new ContentMetadata()));
        return id;
    }

    public synchronized void cleanupSession(int sessionId) throws ConvivaException {
        session(sessionId);
        sessions.remove(sessionId);
    }

    public synchronized void updateContentMetadata(int sessionId, ContentMetadata metadata) throws ConvivaException {
        final ContentMetadata current = session(sessionId).metadata;
        if (metadata.assetName != null) current.assetName = metadata.assetName;
        if (metadata.defaultResource != null) current.defaultResource = metadata.defaultResource;
        if (metadata.streamUrl != null) current.streamUrl = metadata.streamUrl;
        if (metadata.viewerId != null) current.viewerId = metadata.viewerId;
        if (metadata.custom != null) current.custom = metadata.custom;
        if (metadata.duration > 0) current.duration = metadata.duration;
        if (metadata.encodedFrameRate > 0) current.encodedFrameRate = metadata.encodedFrameRate;
    }

    public synchronized void attachPlayer(int sessionId, PlayerStateManager player) throws ConvivaException {
        final Session session = session(sessionId);
        if (player == null) throw new ConvivaException("No player state manager");
        if (session.player != null) throw new ConvivaException("Session " + sessionId + " already has a player");
        session.player = player;
    }

    public synchronized void detachPlayer(int sessionId) throws ConvivaException {
        session(sessionId).player = null;
    }

    public synchronized void adStart(int sessionId, AdStream stream, AdPlayer player, AdPosition position) throws ConvivaException {
        session(sessionId).inAd = true;
    }

    public synchronized void adEnd(int sessionId) throws ConvivaException {
        session(sessionId).inAd = false;
    }

    /**
     * Only the session is checked; the error text and severity go nowhere, where the library's
     * client reports them on that session.
     */
    public synchronized void reportError(int sessionId, String error, ErrorSeverity severity) throws ConvivaException {
        session(sessionId);
    }

    /** A session id of -2 is the client's global session, for events outside a playback. */
    public synchronized void sendCustomEvent(int sessionId, String name, Map<String, Object> attributes) throws ConvivaException {
        checkReleased();
        if (sessionId != -2) session(sessionId);
    }

    public PlayerStateManager getPlayerStateManager() throws ConvivaException {
        checkReleased();
        return new PlayerStateManager();
    }

    public synchronized void releasePlayerStateManager(PlayerStateManager player) throws ConvivaException {
        checkReleased();
        for (Session session : sessions.values()) {
            if (session.player == player) session.player = null;
        }
    }

    public synchronized void release() throws ConvivaException {
        checkReleased();
        sessions.clear();
        released = true;
    }

    private Session session(int sessionId) throws ConvivaException {
        checkReleased();
        final Session session = sessions.get(sessionId);
        if (session == null) throw new ConvivaException("No session " + sessionId);
        return session;
    }

    private void checkReleased() throws ConvivaException {
        if (released) throw new ConvivaException("Client was released");
    }
}

/*
 * Robolectric shadows of CastContext and SessionManager, plus a helper that opens a connected
 * session, so cast code runs on the host. All state is static and shared: the session-manager
 * listeners, the cast-state listeners and the current session, which the Module and Sessions
 * shadows read and which connect and endCurrentSession change. A run installs both shadows, calls
 * Module.reset between runs, then connect to pick a route; starts and ends notify listeners in the
 * framework's order. The returned Receiver records every load and answers it with a playing
 * status.
 */
package dk.torletro.app;

import android.content.Context;

import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzar;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.internal.cast.zzbf;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's cast device, for the launcher and the tests. On a phone the Cast framework's work is
 * done by a module of Google Play services, which no host here has: these shadows stand for it.
 * The framework's own CastContext.getSharedInstance runs (the manifest's options provider gives
 * the options); its context has one session manager, with no route until {@link #connect} chooses
 * one: then a connected session starts whose receiver ({@link Receiver}) loads what it is sent and
 * reports it playing, as a cast device answers the framework.
 */
public final class HostCast {
    /**
     * Static because Robolectric makes one shadow per shadowed object, while connect, a static
     * method, must reach every registered listener; only Module.reset clears them.
     */
    private static final List<SessionManagerListener> listeners = new ArrayList<>();
    private static final List<CastStateListener> stateListeners = new ArrayList<>();
    /**
     * The one session in progress, or null; getCastState and both session getters read it.
     */
    private static CastSession current;

    private HostCast() {
    }

    /** Chooses the route named [name]: its session starts, connected, and the session manager's listeners are told. */
    @SuppressWarnings("unchecked")
    public static Receiver connect(Context context, String name) {
        Receiver receiver = new Receiver();
        // The anonymous subclass fixes isConnected to true and hands out the Receiver, so the
        // session needs no connection; its category comes from the default media receiver's id.
        current = new CastSession(context, CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID),
                name, new CastOptions.Builder().build(), null, null) {
            @Override
            public boolean isConnected() {
                return true;
            }

            @Override
            public RemoteMediaClient getRemoteMediaClient() {
                return receiver;
            }
        };
        // Each loop runs over a copy, so a listener that adds or removes listeners while being
        // told causes no ConcurrentModificationException; each listener hears starting before
        // started.
        for (SessionManagerListener listener : new ArrayList<>(listeners)) {
            listener.onSessionStarting(current);
            listener.onSessionStarted(current, name);
        }
        for (CastStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onCastStateChanged(CastState.CONNECTED);
        }
        return receiver;
    }

    /** The cast device's media receiver: records each load and reports the loaded item playing. */
    public static class Receiver extends RemoteMediaClient {
        public final List<MediaLoadRequestData> loaded = new ArrayList<>();

        Receiver() {
            // The client is built over zzar with a null argument; only load is overridden, so
            // every other call runs RemoteMediaClient's own code.
            super(new zzar(null));
        }

        @Override
        public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
            // The library's load runs first and its PendingResult is what the caller gets; the
            // status message is fed in afterwards.
            PendingResult<MediaChannelResult> result = super.load(request);
            loaded.add(request);
            try {
                // The session id counts loads, so the third load reports mediaSessionId 3.
                // currentTime turns milliseconds into seconds (90000 gives 90.0), and the media
                // object is copied from the request's JSON, so the status describes what was
                // loaded.
                JSONObject status = new JSONObject().put("mediaSessionId", loaded.size()).put("playerState", "PLAYING")
                        .put("playbackRate", 1).put("currentTime", request.getCurrentTime() / 1000.0)
                        .put("media", request.toJson().getJSONObject("media"));
                // The status arrives as an incoming MEDIA_STATUS message on the client's own
                // namespace, so the client's listeners see the item playing as a receiver's answer
                // would report it.
                onMessageReceived(null, getNamespace(), new JSONObject().put("type", "MEDIA_STATUS").put("requestId", 0)
                        .put("status", new JSONArray().put(status)).toString());
            } catch (JSONException e) {
                // JSONException is checked; rethrowing it unchecked keeps load's signature.
                throw new IllegalStateException(e);
            }
            return result;
        }
    }

    /** Google Play services' side of the CastContext. */
    @Implements(CastContext.class)
    public static class Module {
        private CastOptions options;
        private SessionManager sessions;

        @Implementation
        protected void __constructor__(Context context, CastOptions options, List<?> providers, zzbf router,
                com.google.android.gms.cast.internal.zzn api) {
            // The options are those the framework's CastContext construction passes in; the
            // session manager is made with a null first argument, and its listener methods are the
            // Sessions shadow's.
            this.options = options;
            this.sessions = new SessionManager(null, context);
        }

        @Implementation
        protected SessionManager getSessionManager() {
            return sessions;
        }

        @Implementation
        protected CastOptions getCastOptions() {
            return options;
        }

        @Implementation
        protected MediaRouteSelector getMergedSelector() {
            // The selector matches routes for the receiver application named in the options.
            return new MediaRouteSelector.Builder()
                    .addControlCategory(CastMediaControlIntent.categoryForCast(options.getReceiverApplicationId())).build();
        }

        @Implementation
        protected int getCastState() {
            // CONNECTED while a session exists, otherwise NO_DEVICES_AVAILABLE.
            return current != null ? CastState.CONNECTED : CastState.NO_DEVICES_AVAILABLE;
        }

        @Implementation
        protected void addCastStateListener(CastStateListener listener) {
            stateListeners.add(listener);
        }

        @Implementation
        protected void removeCastStateListener(CastStateListener listener) {
            stateListeners.remove(listener);
        }

        /** Forgets the context, its listeners and the route (Robolectric keeps a library's static state between tests). */
        public static void reset() {
            // Both static fields are nulled by name through reflection; the listener lists and the
            // session are this class's own state.
            ReflectionHelpers.setStaticField(CastContext.class, "zzd", null);
            ReflectionHelpers.setStaticField(androidx.mediarouter.media.MediaRouter.class, "sGlobal", null);
            listeners.clear();
            stateListeners.clear();
            current = null;
        }
    }

    /** Google Play services' side of the SessionManager. */
    @Implements(SessionManager.class)
    public static class Sessions {
        /**
         * Both overloads of add and remove share one list, so the typed variant's Class argument
         * is ignored and every listener hears every session.
         */
        @Implementation
        protected void addSessionManagerListener(SessionManagerListener listener, Class<?> type) {
            listeners.add(listener);
        }

        @Implementation
        protected void addSessionManagerListener(SessionManagerListener listener) {
            listeners.add(listener);
        }

        @Implementation
        protected void removeSessionManagerListener(SessionManagerListener listener, Class<?> type) {
            listeners.remove(listener);
        }

        @Implementation
        protected void removeSessionManagerListener(SessionManagerListener listener) {
            listeners.remove(listener);
        }

        @Implementation
        protected CastSession getCurrentCastSession() {
            return current;
        }

        /**
         * Returns the same shared session as getCurrentCastSession, so a caller asking for a plain
         * Session gets the CastSession.
         */
        @Implementation
        protected Session getCurrentSession() {
            return current;
        }

        @Implementation
        @SuppressWarnings("unchecked")
        protected void endCurrentSession(boolean stopCasting) {
            // The session is cleared before listeners run, so a listener asking for the current
            // session already sees none; with no session nothing is told, so ending twice notifies
            // once. stopCasting is ignored.
            CastSession ended = current;
            current = null;
            if (ended == null) {
                return;
            }
            for (SessionManagerListener listener : new ArrayList<>(listeners)) {
                listener.onSessionEnding(ended);
                // The end reason passed is always 0.
                listener.onSessionEnded(ended, 0);
            }
            for (CastStateListener listener : new ArrayList<>(stateListeners)) {
                listener.onCastStateChanged(CastState.NOT_CONNECTED);
            }
        }
    }
}

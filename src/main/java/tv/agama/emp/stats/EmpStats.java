/*
 * Process-wide singleton around a native-backed EMPClient. init and initAsync load the native
 * library, build the client, fill in device metadata and then create the system statistics
 * collector on the main looper. sessionOpen starts an ABR session on the client and attaches a
 * Media3Impl to the given ExoPlayer, and sessionClose releases it; only one player tracker is held
 * at a time. The volatile flags initializationStarted and initialized stop concurrent or repeated
 * setup. destroy tears everything down and clears the singleton, so the next getInstance builds a
 * fresh object.
 */
package tv.agama.emp.stats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import tv.agama.emp.client.Definitions;
import tv.agama.emp.client.Definitions.DeviceMetadata;
import tv.agama.emp.client.Definitions.ShutdownType;
import tv.agama.emp.client.EMPClient;
import tv.agama.emp.stats.EmpUtils.EnvConfig;
import tv.agama.emp.stats.media3.R;

import static tv.agama.emp.stats.EmpUtils.getDeviceType;
import static tv.agama.emp.stats.EmpUtils.getIpAddress;
import static tv.agama.emp.stats.EmpUtils.processAndroidConfig;
import static tv.agama.emp.stats.EmpUtils.processFireOSConfig;

public final class EmpStats {
    private final String TAG = "EMP EmpStats";
    /**
     * Held weakly so this long-lived singleton does not keep the caller's Context from being
     * garbage collected.
     */
    protected WeakReference<Context> mContext;
    private EMPClient mClient = null;
    private Media3Impl playerAnalytics = null;
    private SysStats systemAnalytics = null;
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully constructed object; destroy resets it to null.
     */
    private static volatile EmpStats impl;
    /**
     * Marks only that a setup is running: set by the caller that wins checkInitialization, and
     * cleared in the finally block of both init paths and in destroy.
     */
    private volatile boolean initializationStarted = false;
    private volatile boolean initialized = false;
    /**
     * URL of the session currently open; sessionOpen compares against it to ignore a second open
     * of the same URL, and sessionClose resets it.
     */
    private String lastSessionUri = "";
    /**
     * Created only by initFuture, so only the async path has one; awaitInitialization and
     * onInitialized read it.
     */
    private CompletableFuture<Void> initializationFuture;
    private EmpStats() {
    }

    // lazy initialization
    public static EmpStats getInstance() {
        // The outer check avoids locking on every call; the inner check stops two threads that
        // both saw null from each creating an instance.
        if (impl == null) {
            synchronized (EmpStats.class) {
                if (impl == null) {
                    impl = new EmpStats();
                }
            }
        }
        return impl;
    }

    // Synchronous initialization without environment configuration
    public void init(String customerCode, Definitions.LogLevel logLevel, String application, String applicationVersion, String playerVersion, Context context) {
        init(customerCode, logLevel, application, applicationVersion, playerVersion, context, null, null);
    }

    public void initAsync(String customerCode, Definitions.LogLevel logLevel, String application, String applicationVersion, String playerVersion, Context context) {
        initAsync(customerCode, logLevel, application, applicationVersion, playerVersion, context, null, null);
    }

    /**
     * Returns true to exactly one caller, who must then run the setup; later callers get false
     * while setup is running or after it has succeeded.
     */
    private boolean checkInitialization() {
        if (initialized) {
            Log.w(TAG, "Already initialized.");
            return false;
        }

        // The lock makes the test-and-set of initializationStarted atomic; without it two threads
        // could both read false and both initialize.
        synchronized (this) {
            if (!initializationStarted) {
                initializationStarted = true;
                return true;
            }
            Log.w(TAG, "Initialization already in progress.");
            return false;
        }
    }

    private void loadNativeLibrary() throws Throwable {
        try {
            // The runtime maps the name to libempcomm-combined.so. The error is rethrown so init's
            // catch block records the failure and leaves initialized false.
            System.loadLibrary("empcomm-combined");
            Log.i(TAG, "Successfully loaded libempcomm-combined");
        } catch (Throwable t) {
            Log.e(TAG, "Failed to load libempcomm-combined. Throwable: " + t);
            throw t;
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private void setDeviceMetadata(String application, String applicationVersion, String playerVersion,
                                        String deviceId, String deviceMac, String deviceType,
                                        String deviceModel, String middleware, String middlewareVersion) {
        if (mClient == null) return;

        // Identity priority is an explicit deviceId, then a MAC reported as STB_MAC, then a random
        // UUID. The UUID is generated once and stored in private SharedPreferences, so the device
        // reports the same id across launches.
        if (deviceId != null) {
            Log.i(TAG, "Using deviceId: " + deviceId);
            mClient.setDeviceMetadata(DeviceMetadata.DEVICE_ID, deviceId);
        } else if (deviceMac != null) {
            Log.i(TAG, "Using deviceMac: " + deviceMac);
            mClient.setDeviceMetadata(DeviceMetadata.STB_MAC, deviceMac);
        } else {
            SharedPreferences prefs = mContext.get().getSharedPreferences(mContext.get().getString(R.string.empStatsPref), Context.MODE_PRIVATE);
            // A UUID is created only when none is stored. apply writes to disk later but updates
            // the in-memory preferences at once, so the getString below already sees the new id.
            if (!prefs.contains(mContext.get().getString(R.string.deviceId))) {
                String randomId = UUID.randomUUID().toString();
                prefs.edit().putString(mContext.get().getString(R.string.deviceId), randomId).apply();
            }
            String pdeviceId = prefs.getString(mContext.get().getString(R.string.deviceId), "");
            Log.i(TAG, "Using deviceId: " + pdeviceId);
            mClient.setDeviceMetadata(DeviceMetadata.DEVICE_ID, pdeviceId);
        }
        // A null argument falls back to the value detected on the device.
        mClient.setDeviceMetadata(DeviceMetadata.DEVICE_TYPE, deviceType == null ? getDeviceType(mContext.get()) : deviceType);
        mClient.setDeviceMetadata(DeviceMetadata.DEVICE_MANUFACTURER, Build.MANUFACTURER);
        mClient.setDeviceMetadata(DeviceMetadata.DEVICE_MODEL, deviceModel == null ? Build.MODEL : deviceModel);

        mClient.setDeviceMetadata(DeviceMetadata.DEVICE_IP, getIpAddress());

        if (mContext != null && mContext.get().getPackageManager().hasSystemFeature("amazon.hardware.fire_tv"))
            mClient.setDeviceMetadata(DeviceMetadata.DEVICE_OS, "Fire OS");
        else
            mClient.setDeviceMetadata(DeviceMetadata.DEVICE_OS, "Android");

        mClient.setDeviceMetadata(DeviceMetadata.DEVICE_OS_VERSION, Build.VERSION.RELEASE);
        mClient.setDeviceMetadata(DeviceMetadata.APPLICATION, application);
        mClient.setDeviceMetadata(DeviceMetadata.APPLICATION_VERSION, applicationVersion);

        // When a middleware name is given, it takes the main metadata slot and the player name is
        // sent as a separate metadata/player event. For example, middleware "X" yields MIDDLEWARE
        // = "X" plus an event carrying AndroidXMedia3; with null middleware, PLAYER =
        // AndroidXMedia3.
        if (middleware == null)
            mClient.setDeviceMetadata(DeviceMetadata.PLAYER, "AndroidXMedia3");
        else {
            mClient.setDeviceMetadata(DeviceMetadata.MIDDLEWARE, middleware);
            mClient.event("metadata/player", "AndroidXMedia3");
        }

        // Same split for versions: a middleware version moves the player version into a
        // metadata/playerVersion event.
        if (middlewareVersion == null)
            mClient.setDeviceMetadata(DeviceMetadata.PLAYER_VERSION, playerVersion);
        else {
            mClient.setDeviceMetadata(DeviceMetadata.MIDDLEWARE_VERSION, middlewareVersion);
            mClient.event("metadata/playerVersion", playerVersion);
        }

        mClient.setDeviceMetadata(DeviceMetadata.EMPCLIENT_INTEGRATION_VERSION, "empstats-media3-2.0.2-r18");
        mClient.setDeviceMetadata(DeviceMetadata.EMPCLIENT_INTEGRATION_BUILDDATE, "2025-10-31 14:07:06");
    }

    @SuppressLint("UnsafeOptInUsageError")
    public void init(String customerCode, Definitions.LogLevel logLevel, String application, String applicationVersion,
                     String playerVersion, Context context, String env, HashMap<String, Object> envArgs) {
        // Returns quietly if the object is already initialized or another init is in progress.
        if (!checkInitialization()) return;

        Log.i(TAG, "EmpStats initialization." + getDescription());

        // System statistics parse and default assignment
        EnvConfig envConfig = new EnvConfig();
        Log.i(TAG, "env: " + env);
        Log.i(TAG, "envArgs: " + envArgs);

        // env is matched case-insensitively; any other value, or a null env or map, leaves the
        // EnvConfig defaults in place.
        if (env != null && envArgs != null) {
            if (env.equalsIgnoreCase("android"))
                processAndroidConfig(envArgs, envConfig);
            else if (env.equalsIgnoreCase("fireos"))
                processFireOSConfig(envArgs, envConfig);
        }

        try {
            // Load native library
            loadNativeLibrary();

            // Initialize EMPClient
            mContext = new WeakReference<>(context);
            mClient = new EMPClient(customerCode, logLevel);
            setDeviceMetadata(application, applicationVersion, playerVersion,
                    envConfig.deviceId, envConfig.deviceMac, envConfig.deviceType,
                    envConfig.deviceModel, envConfig.middleware, envConfig.middlewareVersion);
            // The client signals success with 0. Any other value becomes an exception, caught
            // below, so initialized stays false.
            if (mClient.isInitialized() != 0)
                throw new RuntimeException("EMPClient initialization failed");

            initialized = true;
            Log.i(TAG, "EMPClient Initialization done");

            // SysStats is always constructed on the main thread. When posted, it is built after
            // init has returned, so initialized is already true while systemAnalytics is still
            // null.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Already on the main thread, no need to switch threads
                systemAnalytics = new SysStats(envConfig.setLocation, envConfig.setMobileNetAdv, mClient, context);
                Log.i(TAG, "SysStats initialization completed");
            } else {
                // Not on the main thread, need to switch to the main thread
                new Handler(Looper.getMainLooper()).post(() -> initSysStats(envConfig, context));
            }
        } catch (Throwable t) {
            // Handle other exceptions
            initialized = false;
            Log.e(TAG, "EmpStats failed to initialize, Throwable: " + t.getMessage());
        } finally {
            // Clearing the flag in finally lets a failed init be retried; after a success, the
            // initialized check in checkInitialization blocks repeats.
            initializationStarted = false;
        }
    }

    // Async initialization
    public void initFuture() {
        // Each call replaces the field with a new future, so anyone waiting on an earlier future
        // keeps waiting on that one.
        initializationFuture = new CompletableFuture<>();
    }

    @SuppressLint("UnsafeOptInUsageError")
    public void initAsync(String customerCode, Definitions.LogLevel logLevel, String application,
                      String applicationVersion, String playerVersion, Context context,
                      String env, HashMap<String, Object> envArgs) {
        if (!checkInitialization()) return;
        // The future is created on the caller's thread before the worker starts, so
        // awaitInitialization or onInitialized called right after initAsync returns find it
        // non-null.
        initFuture();

        Log.i(TAG, "EmpStats Async initialization." + getDescription());

        // System statistics parse and default assignment
        EnvConfig envConfig = new EnvConfig();
        Log.i(TAG, "env: " + env);
        Log.i(TAG, "envArgs: " + envArgs);

        if (env != null && envArgs != null) {
            if (env.equalsIgnoreCase("android"))
                processAndroidConfig(envArgs, envConfig);
            else if (env.equalsIgnoreCase("fireos"))
                processFireOSConfig(envArgs, envConfig);
        }

        // Create and execute the background thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // A one-thread executor is created per call and shut down in finally once its single task
        // ends.
        executor.execute(() -> {
            try {
                // Load native library
                Runtime.getRuntime().loadLibrary("empcomm-combined");
                Log.i(TAG, "Successfully loaded EMP client");

                mContext = new WeakReference<>(context);
                mClient = new EMPClient(customerCode, logLevel);
                setDeviceMetadata(application, applicationVersion, playerVersion,
                        envConfig.deviceId, envConfig.deviceMac, envConfig.deviceType,
                        envConfig.deviceModel, envConfig.middleware, envConfig.middlewareVersion);
                if (mClient.isInitialized() != 0) throw new RuntimeException("EMPClient initialization failed");

                initialized = true;
                // Completed before SysStats is posted, so waiters resume as soon as the client is
                // ready, not when system statistics exist.
                initializationFuture.complete(null);
                Log.i(TAG, "EMPClient Initialization done");

                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        systemAnalytics = new SysStats(envConfig.setLocation, envConfig.setMobileNetAdv, mClient, context);
                        Log.i(TAG, "SysStats initialization completed");
                    } catch (Throwable e) {
                        Log.e(TAG, "SysStats initialization failed: " + e.getMessage());
                    }
                });
            } catch (Throwable t) {
                // Handle other exceptions
                initialized = false;
                // The failure reaches awaitInitialization as an ExecutionException wrapping t, and
                // reaches the error callback registered through onInitialized.
                initializationFuture.completeExceptionally(t);
                Log.e(TAG, "EmpStats failed to initialize, Throwable: " + t.getMessage());
            } finally {
                initializationStarted = false;
                executor.shutdown();
            }
        });
    }

    // await init if called async
    public void awaitInitialization() throws Exception {
        // The synchronous init never creates a future, so after a plain init this throws.
        if (initializationFuture == null)
            throw new IllegalStateException("EmpStats initialization has not been started");
        try {
            // Wait for the future to complete, with a timeout of 5 seconds
            initializationFuture.get(5, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            throw new Exception("EmpStats initialization timed out");
        }
    }

    /**
     * Adapter so a Consumer can be used with exceptionally, which needs a function that returns a
     * value.
     */
    private static Void onInitializedError(Consumer<Throwable> onError, Throwable t) {
        onError.accept(t);
        return null;
    }

    // callback when async init done
    public void onInitialized(Runnable onSuccess, Consumer<Throwable> onError) {
        // thenRunAsync without an executor runs onSuccess on the common ForkJoinPool, not on the
        // caller's or the main thread. The exceptionally stage also catches an exception thrown by
        // onSuccess itself, wrapped in a CompletionException.
        initializationFuture.thenRunAsync(onSuccess)
                .exceptionally(t -> onInitializedError(onError, t));
    }

    public boolean isInitialized() {
        return initialized;
    }

    // Shuts down the client with a normal shutdown
    public void destroy() {
        destroy(ShutdownType.NORMAL_SHUTDOWN);
    }

    // Closes the session, releases the analytics and shuts down the client
    public void destroy(ShutdownType shutdownType) {
        // Only logged; teardown continues either way.
        if (!initialized)
            Log.e(TAG, "EmpStats not initialized");

        // The session is closed first, while the client is still alive, because sessionClose calls
        // exitSession on it.
        sessionClose();

        if (systemAnalytics != null) {
            systemAnalytics.destroy();
            systemAnalytics = null;
        }

        try {
            if (mClient != null) {
                mClient.shutdown(shutdownType);
                Log.i(TAG, "destroyed client with type: " + shutdownType);
            }
        } catch (Exception e) {
            Log.e(TAG, "destroy failed, ex: " + e.getMessage());
        }

        // Cleared under the same lock getInstance uses, so the next getInstance creates a new
        // instance. Callers that still hold this object find mClient null, and the guarded methods
        // then do nothing.
        synchronized (EmpStats.class) {
            impl = null;
        }

        mClient = null;
        initialized = false;
        initializationStarted = false;
    }

    public EMPClient getEmpClient() {
        if (!initialized)
            Log.e(TAG, "EmpStats not initialized");

        return mClient;
    }

    public void sessionClose() {
        if (!initialized)
            Log.e(TAG, "EmpStats not initialized");

        // The player tracker is released before the client session is exited.
        if (playerAnalytics != null) {
            playerAnalytics.destroy();
            playerAnalytics = null;
        }
        lastSessionUri = "";

        try {
            if (mClient != null) {
                mClient.exitSession();
                Log.i(TAG, "sessionClose");
            }
        } catch (Exception e) {
            Log.e(TAG, "sessionClose failed, ex: " + e.getMessage());
        }
    }

    // Simple overload if the contentType needs to be inferred from the uri last segment
    @UnstableApi
    public void sessionOpen(String playUrl, Definitions.AssetType assetType, String assetId, ExoPlayer player) {
        Uri uri = Uri.parse(playUrl);
        // The type is inferred from the last path segment's extension; for example, master.m3u8
        // gives the HLS content type and manifest.mpd gives DASH.
        int contentType = Util.inferContentType(uri.getLastPathSegment());
        sessionOpen(playUrl, assetType, assetId, player, contentType);
    }

    public void sessionOpen(String playUrl, Definitions.AssetType assetType, String assetId, ExoPlayer player, int contentType) {
        if (!initialized)
            Log.e(TAG, "EmpStats not initialized");

        if (playerAnalytics != null) {
            playerAnalytics.destroy();
            playerAnalytics = null;
        }

        // Objects.equals also handles a null playUrl. A repeated open of the URL already open
        // returns without starting a new client session.
        if (Objects.equals(playUrl, lastSessionUri)) {
            Log.e(TAG, "sessionOpen called on the same uri twice");
            return;
        }

        lastSessionUri = playUrl;

        try {
            if (mClient != null) {
                // The client session starts before Media3Impl attaches to the player; the live
                // flag is true only for AssetType.LIVE.
                mClient.simpleAbrSession(playUrl, assetType, assetId);
                playerAnalytics = new Media3Impl(mContext.get(), mClient, player, contentType, assetType == Definitions.AssetType.LIVE);
                Log.i(TAG, "sessionOpen, uri: " + playUrl + ", assetType" + assetType + ", asset: " + assetId);
            }
        } catch (Exception e) {
            Log.e(TAG, "sessionOpen failed, uri: " + playUrl + ", assetType: " + assetType.toString() + ", asset: " + assetId + ", player: " + (player != null) + ", ex: " + e.getMessage());
        }
    }

    public void setSessionMetadata(Definitions.SessionMetadata key, int value) {
        if (!initialized)
            Log.e(TAG, "EmpStats not initialized");

        try {
            // Null only before initialization or after destroy, when the value is silently
            // dropped.
            if (mClient != null) {
                mClient.setSessionMetadata(key, value);
                Log.i(TAG, "setSessionMetadata, key: " + key + ", value" + value);
            }
        } catch (Exception e) {
            Log.e(TAG, "setSessionMetadata failed, key: " + key.toString() + ", value: " + value + ", ex: " + e.getMessage());
        }
    }

    public void setSessionMetadata(Definitions.SessionMetadata key, String value) {
        if (!initialized)
            Log.e(TAG, "EmpStats not initialized");

        try {
            if (mClient != null) {
                mClient.setSessionMetadata(key, value);
                Log.i(TAG, "setSessionMetadata, key: " + key + ", value" + value);
            }
        } catch (Exception e) {
            Log.e(TAG, "setSessionMetadata failed, key: " + key.toString() + ", value: " + value + ", ex: " + e.getMessage());
        }
    }

    public void setUserAccountId(String userAccountId) {
        if (!initialized)
            Log.e(TAG, "EmpStats not initialized");

        try {
            if (mClient != null) {
                // Stored as device metadata, not session metadata, so the id applies to the whole
                // client.
                mClient.setDeviceMetadata(DeviceMetadata.USER_ACCOUNT_ID, userAccountId);
                Log.i(TAG, "setUserAccountId, id: " + userAccountId);
            }
        } catch (Exception e) {
            Log.e(TAG, "setUserAccountId failed, id: " + userAccountId + ", ex: " + e.getMessage());
        }
    }

    /**
     * Appended to the first init log line of both init paths.
     */
    private String getDescription() {
        return "plugin:empstats-media3-2.0.2;ci empclient:3.10.0.0";
    }

    /**
     * Posted by init when called off the main thread; a failure is only logged and leaves
     * systemAnalytics null.
     */
    private void initSysStats(EnvConfig envConfig, Context context) {
        try {
            systemAnalytics = new SysStats(envConfig.setLocation, envConfig.setMobileNetAdv, 
                                         mClient, context);
            Log.i(TAG, "SysStats initialization completed on main thread");
        } catch (Throwable e) {
            Log.e(TAG, "SysStats initialization failed: " + e.getMessage());
        }
    }
}

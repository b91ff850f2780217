/*
 * Wraps a native HTTP streaming download engine behind a Java object that reports back to
 * registered listeners. The constructor picks a Looper for an EventHandler, records the app files
 * directory as the cache path, passes a weak self-reference and that path to the native setup,
 * and, given a non-null Context, copies the bundled license asset and registers to obtain a unique
 * ID. Native events enter through the static postEventFromNative, which resolves the weak
 * reference and posts a Message, so listener callbacks run on the handler's Looper thread. All
 * three listeners must be set before asyncPrepare or reset, which otherwise throw
 * IllegalStateException. License path, unique ID, app context and the asset-extraction flag are
 * static and shared by every instance.
 */
package com.drataza.downloader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drataza.LVLibraryLoader;

import java.lang.ref.WeakReference;

/**
 * Gateway to implement HTTP Streaming player
 */
public class HTTPStreamingGateway
{
    /**
     * DOWNLOADER_INFO_UNKNOWN and DOWNLOADER_ERROR_UNKNOWN share the numbers 100 and 200 that
     * EventHandler.handleMessage uses as the what codes for info and error messages.
     */
    public final static int DOWNLOADER_INFO_UNKNOWN = 100;
    public final static int DOWNLOADER_INFO_NETWORK_DOWN = 101;
    public final static int DOWNLOADER_INFO_NETWORK_BACK = 102;
    public final static int DOWNLOADER_INFO_DOWNLOAD_PROGRESS = 103;
    public final static int DOWNLOADER_INFO_DOWNLOAD_COMPLETED = 104;
    public final static int DOWNLOADER_INFO_LOWSPACE = 105;
    public final static int DOWNLOADER_INFO_DOWNLOAD_SPEED = 106;
    public final static int DOWNLOADER_INFO_OFFLINE_NOT_ALLOWED = 107;
    public final static int DOWNLOADER_INFO_OFFLINE_KEYS_RENEWAL_STARTED = 108;
    public final static int DOWNLOADER_INFO_OFFLINE_KEYS_RENEWAL_COMPLETED = 109;
    public final static int DOWNLOADER_INFO_OFFLINE_KEYS_RENEWAL_INTERRUPTED = 110;
    public final static int DOWNLOADER_ERROR_UNKNOWN = 200;
    public final static int DOWNLOADER_ERROR_NETWORK_BROKEN = 201;
    public final static int DOWNLOADER_ERROR_NOMORESPACE = 202;
    public final static int DOWNLOADER_ERROR_VERSION_UNSUPPORTTED = 203;
    public final static int DOWNLOADER_ERROR_LIVE_UNSUPPORTTED = 204;
    public final static int DOWNLOADER_ERROR_BAD_URL = 205;
    public final static int DOWNLOADER_ERROR_CACHEALLOWFLAG_NO = 206;
    public final static int DOWNLOADER_ERROR_OFFLINE_NOT_ALLOWED = 212;

	/**
	 * Written only by the static initializer; true only when LVLibraryLoader.loadLibraries
	 * returned true, and it decides whether the static native init call is made.
	 */
	private static boolean nativeLoaded = false;
    
    /**
     * Holds the value returned by HTTPStreamingNative.setup and is passed to start, prepare,
     * release, setUri and setDownloadRootPath; EventHandler drops every message while it is 0.
     */
    private int mNativeContext = 0; // set by native code

    private OnPreparedListener preparedListener = null;
    private OnInfoListener infoListener = null;
    private OnErrorListener errorListener = null;
    
    /**
     * Null only when neither the creating thread nor the process has a Looper; postEventFromNative
     * then drops every native event for this instance.
     */
    private EventHandler handler = null;
    
    private String downloadRootPath = null;
    private String cachePath = null;
    /**
     * Cached registration result; while non-null, getUniqueIdentifier returns it without
     * registering again, for every instance in the process.
     */
    private static String mUID;
    /**
     * Set only after the license asset has been copied completely; loadLicenseFile copies again
     * whenever it is null or the file it names no longer exists.
     */
    private static String licensePath;
    /**
     * The Context most recently passed non-null to any constructor; reset and
     * setDRMCertificatePath rely on it, so with none set they skip the context-dependent steps.
     */
    private static android.content.Context appContext;
    private String logTag = "HTTPStreamingGateway";
    /**
     * Incremented once per construction to give each logTag a distinct suffix: the first gateway
     * gets "HTTPStreamingGateway#0", the second "HTTPStreamingGateway#1".
     */
    private static int instanceCount = 0;

    /**
     * Once true, resolveAssetPath stops copying assets and only rewrites paths, for the rest of
     * the process.
     */
    private static boolean assetsExtracted = false;
    
    public HTTPStreamingGateway(android.content.Context context)
    {
    	logTag = new String("HTTPStreamingGateway#" + instanceCount++);

        // Prefers the calling thread's Looper, so callbacks come back on the thread that created
        // the gateway; threads without a Looper fall back to the main Looper.
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            handler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            handler = new EventHandler(this, looper);
        } else {
            handler = null;
        }
        
        // The cache path must be known before the native setup call below, which receives it; with
        // a null Context the setup receives a null path.
        if (context != null) {
            initCachePath(context);
        }
    	
        /* Native setup requires a weak reference to this object
         * so that the native code can call methods in this object.
         */
        SqNfDlDGDFGDHDZARDDEOUA123004(new WeakReference<HTTPStreamingGateway>(this), cachePath);
        
        // The license file is copied first so licensePath is set before it is passed on;
        // getUniqueIdentifier then finds an existing license file and does not copy it again.
        if (context != null) {
            HTTPStreamingGateway.appContext = context;
            loadLicenseFile(context);
            SqNfDlDGDFGDHDZARDDEOUA12301G(licensePath);
            SqNfDlDGDFGDHDZARDDEOUA1230032();
            // The registration inside getUniqueIdentifier already stores mUID, so this assignment
            // writes back the same value it returns.
            mUID = getUniqueIdentifier(context);
            SqNfDlDGDFGDHDZARDDEOUA12301a(context);
        }
        
    }
    
    private static String resolveAssetPath(android.content.Context context, String rampUpPath) {
        if (rampUpPath != null && rampUpPath.contains("/android_asset/") && context != null) {
            java.io.File extPath = context.getFilesDir();
            if (!assetsExtracted) {
                String sub = rampUpPath.replaceAll("file:///android_asset/", "");
                sub = sub.replaceAll("/android_asset/", "");

                android.content.res.AssetManager assets = null;
                String assetList[] = null;
                try {
                    assets = context.getAssets();
                    // The folder is listed without a trailing '/'
                    String listPath = sub;
                    if (listPath.length() > 0 && listPath.charAt(listPath.length() - 1) == '/') {
                        listPath = listPath.substring(0, listPath.length() - 1);
                    }
                    assetList = assets.list(listPath);
                } catch (java.io.IOException e) {
                    // A failed listing returns null before assetsExtracted is set, so the next
                    // call tries the extraction again.
                    return null;
                }
                // An empty listing copies nothing, yet the flag below is still set, so later calls
                // never list the folder again.
                if (assetList.length > 0) {
                    for (String asset : assetList) {
                        if (asset != null && asset.startsWith("dc=")) {
                            try {
                                java.io.InputStream is = assets.open(sub + asset);
                                java.io.File out = new java.io.File(extPath.getAbsolutePath() + "/tmpforqp" + "/" + asset);
                                // mkdir creates only the single tmpforqp level directly under the
                                // files directory.
                                out.getParentFile().mkdir();

                                java.io.OutputStream os = new java.io.FileOutputStream(out);
                                byte[] buffer = new byte[1024];
                                int length;
                                while ((length = is.read(buffer)) > 0) {
                                    os.write(buffer, 0, length);
                                }
                                os.close();
                                is.close();
                            } catch (java.io.IOException e) {
                            }
                        }
                    }
                }
                // Set even when some copies failed, so a partial extraction is never repeated in
                // this process.
                assetsExtracted = true;
            }

            // The rewrite applies on every call with an asset path, including calls made after
            // extraction has already happened.
            rampUpPath = extPath.getAbsolutePath() + "/tmpforqp";
        }
        return rampUpPath;
    }
    
    private void initCachePath(android.content.Context context) {
        java.io.File extPath = context.getFilesDir();
        // When getFilesDir returns null, cachePath keeps its previous value, which is null for a
        // new instance.
        if (extPath != null) {
            cachePath = extPath.getAbsolutePath();
        }
    }
    
    /**
     * Copies the license asset into the app files directory in 1024-byte chunks; an IOException
     * leaves licensePath unchanged, so the next call tries again.
     */
    private static void loadLicenseFile(android.content.Context context)
    { 
        if (context == null) {
            return;
        }
        if (licensePath == null || !(new java.io.File(licensePath)).exists()) {
            android.content.res.AssetManager assets = null;
            try {
                assets = context.getAssets();
                java.io.InputStream is = assets.open("quickplayer.lic");
                String path = context.getFilesDir().getAbsolutePath() + "/quickplayer.lic";
                java.io.File f = new java.io.File(path);
                java.io.OutputStream os = new java.io.FileOutputStream(f);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
                os.close();
                is.close();
                // Assigned only after the whole stream has been written, so an interrupted copy
                // never leaves licensePath pointing at a partial file.
                licensePath = path;
            } catch (java.io.IOException e) {
                
            }
        }
    } 
    
    /**
     * Retrieve all downloaded URLs
     * @param rootPath is the path that download file stored
     * @return Array of all downloaded URLs
     */
    public static String[] getDownloadedURLs(String rootPath)
    {
    	// Static, so it can list downloads without constructing a gateway; a null root is rejected
    	// before reaching native code.
    	if (rootPath == null) {
            throw new IllegalArgumentException("rootPath == null");
        }
        return SqNfDlDGDFGDHDZARDDEOUA123001(rootPath);
    }

    /**
     * Retrieve the SDK version
     * @return the SDK version
     */
    public static String getSdkVersion()
    {
        // Trims surrounding whitespace from the native string; a null result is returned as null.
        String before = SqNfDlDGDFGDHDZARDDEOUA12301f();
        String after;
        if (before != null) {
            after = before.trim();
        } else {
            after = before;
        }
        return after;
    }

    /**
     * Registers the package and get a unique ID.
     * @param context of the activity or service
     * @return unique identifier
     * @throws java.lang.IllegalStateException If the operation is not allowed in the current state. 
     * @throws java.lang.SecurityException If a required permission is missing. 
     */
    public static String getUniqueIdentifier(android.content.Context context) throws java.lang.IllegalStateException, java.lang.SecurityException
    {
        // The first call copies the license if needed and registers; the register helper stores
        // the result straight into mUID. If registration throws, mUID stays null and the next call
        // retries.
        if (mUID == null) {
            loadLicenseFile(context);
            SqNfDlDGDFGDHDZARDDEOUA123019(context, licensePath);
        }
        return mUID;
    }

    
    /**
     * Receives the weak reference handed to native setup, so a gateway that has been
     * garbage-collected just has its event dropped. what selects the listener in EventHandler, aID
     * and aSubId become arg1 and arg2, which listeners receive as Id and Param, and aParam travels
     * as obj, which handleMessage does not read.
     */
    private static void postEventFromNative(Object widget_ref, int what,
            										int aID, int aSubId, Object aParam)
    {
    	HTTPStreamingGateway stream = (HTTPStreamingGateway)((WeakReference)widget_ref).get();
        if (stream == null) 
        {
            return;
        }

        if (stream.handler != null) 
        {
            // Posting instead of calling a listener directly moves the callback from the calling
            // thread onto the handler's Looper thread.
            Message m = stream.handler.obtainMessage(what, aID, aSubId, aParam);
            stream.handler.sendMessage(m);
        }
    }
    
    /**
     * All listeners must be set before preparing
     * @throws IllegalStateException
     */
    public void asyncPrepare()
    {
        // onPrepared is called later, when a message with what 0 reaches EventHandler, so the
        // prepared listener must already be registered.
        if (preparedListener == null || infoListener == null || errorListener == null)
        {
            throw new IllegalStateException("listener had not set");
        }
        
        SqNfDlDGDFGDHDZARDDEOUA123007();
    }
    
    /**
     * Not provide yet.
     */
    public void cleanup()
    {
    	
    }
    
    /**
     * Delete downloaded files
     */
    public void deleteData()
    {
    	SqNfDlDGDFGDHDZARDDEOUA123008();
    }
    
    /**
     * Releases listeners and native resources.
     * @throws Throwable 
     */
    @Override
    protected void finalize() throws Throwable
    {
        // Listeners are cleared before the native release, so any message still dispatched finds
        // them null and the null checks in handleMessage skip it.
        handler = null;
        preparedListener = null;
        errorListener = null;
        infoListener = null;
        SqNfDlDGDFGDHDZARDDEOUA123006();
       super.finalize();  
    }
    
    /**
     * Instances come from native code; getAudioTracks overwrites downloadedDuration on each one
     * before returning them.
     */
    public static final class AudioTrackInfo {
        public String name;
        public String language;
        public boolean isDefault;
        public int downloadedDuration;
    };

    /**
     * Retrieve all audio track objects information 
     */
    public AudioTrackInfo[] getAudioTracks()
    {
        // Each track's name is used to query its downloaded duration, and negative results are
        // stored as 0: a native result of -1 becomes 0. A null or empty name throws
        // IllegalArgumentException for the whole call, even after earlier tracks were already
        // updated. A null array is returned as null.
        AudioTrackInfo[] tracks = SqNfDlDGDFGDHDZARDDEOUA12300z();
    	if (tracks != null) {
            for (int i = 0; i < tracks.length; i++) {
                if (tracks[i].name == null || tracks[i].name.equals("")) {
                    throw new IllegalArgumentException("invalid parameter");
                }
                int duration = SqNfDlDGDFGDHDZARDDEOUA12300d(tracks[i].name);
                if (duration < 0) {
                    duration = 0;
                }
                tracks[i].downloadedDuration = duration;
            }
        }
    	return tracks;
    }
    
    /**
     * Return video bitrate of a certain index
     */
    public int getBitrateByIndex(int aIndex)
    {
        // Only negative indexes are rejected here; any upper bound is left to native code.
        if (aIndex < 0)
        {
            throw new IllegalArgumentException("index < 0");
        }
        return SqNfDlDGDFGDHDZARDDEOUA12300a(aIndex);
    }

    /**
     * The current video bitrate
     */
    public int getCurrentBitrate()
    {
        return SqNfDlDGDFGDHDZARDDEOUA12300b();
    }
    
    /**
     * Get downloaded duration
     */
    public int getDownloadedDuration()
    {
    	return SqNfDlDGDFGDHDZARDDEOUA12300c();
    }

    /**
     * Get total duration.
     */
    public int getDuration()
    {
    	return SqNfDlDGDFGDHDZARDDEOUA12300e();
    }
    
    /**
     * Get local server URL
     */
    public String getLocalServerUrl() {
        return SqNfDlDGDFGDHDZARDDEOUA12300q();
    }

    /**
     * Get the total number of bitrates
     */
    public int getNbQualities()
    {
        return SqNfDlDGDFGDHDZARDDEOUA12300F();
    }

    /**
     * Get how long offline key will expire.
     */
    public int getOfflineKeysExpiration()
    {
        return SqNfDlDGDFGDHDZARDDEOUA12301c();
    }

    /**
     * Get all subtitle track objects information 
     */
    public SubtitleTrackInfo[] getSubtitleTracks()
    {
    	// Unlike getAudioTracks, the returned entries are not post-processed, so
    	// downloadedDuration is whatever native code set.
    	return SqNfDlDGDFGDHDZARDDEOUA123011();
    }

    /**
     * Ignore the allow cache flag
     */
    public void ignoreAllowCacheFlag(boolean value)
    {
        SqNfDlDGDFGDHDZARDDEOUA123009(value);
    }
    
    /**
     * Currently has no effect.
     */
    public void init()
    {
        
    }
    
    public interface OnPreparedListener
    {
        /**
         * 
         * @param h The HTTPStreamingGateway instance.
         */
        void onPrepared(HTTPStreamingGateway h);
    }
    
    /**
     * EventHandler passes msg.arg1 as Id and msg.arg2 as Param and ignores the boolean result.
     */
    public interface OnInfoListener
    {
        /**
         * 
         * @param h The HTTPStreamingGateway instance which download files.
         * @param Id The identity of information
         * @param Param The parameter of information
         * @return true if you handle the warning, or false has you not handle the warning
         */
        boolean onInfo(HTTPStreamingGateway h, int Id, int Param);
    }

    /**
     * Called with msg.arg1 as Id and msg.arg2 as Param; the boolean result is ignored by
     * EventHandler.
     */
    public interface OnErrorListener
    {
        /**
         * 
         * @param h The HTTPStreamingGateway instance which download files.
         * @param Id The identity of information
         * @param Param The parameter of information
         * @return true if you handle the error, or false has you not handle the error
         */
        boolean onError(HTTPStreamingGateway h, int Id, int Param);
    }
    
    /**
     * Request to renew offline keys
     */
    public void renewOfflineKeys()
    {
        SqNfDlDGDFGDHDZARDDEOUA12301b();
    }
    
    /**
     * Reset engine
     * @throws IllegalStateException
     */
    public void reset()
    {
        // Listener checks match asyncPrepare. The cache path is rebuilt from the static
        // appContext, which is the latest Context given to any instance, and context, cache path
        // and license path are passed again before the native reset.
        if (errorListener == null || infoListener == null || preparedListener == null)
        {
            throw new IllegalStateException("listener had not set");
        }
        if (appContext != null) {
            initCachePath(appContext);
        }
        if (appContext != null) {
            SqNfDlDGDFGDHDZARDDEOUA12301a(appContext);
        }
        if (cachePath != null) {
            SqNfDlDGDFGDHDZARDDEOUA12301E(cachePath);
        }
        if (licensePath != null) {
            SqNfDlDGDFGDHDZARDDEOUA12301G(licensePath);
        }
        SqNfDlDGDFGDHDZARDDEOUA12300g();
        // Clears every queued message, so events posted before the reset are never delivered to
        // listeners.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Select bitrate to play
     */
    public void selectQuality(int aBitrate)
    {
    	// Only negative bitrates are rejected; whether the value matches an available quality is
    	// left to native code.
    	if (aBitrate < 0)
        {
            throw new IllegalArgumentException("bitrate < 0");
        }
        SqNfDlDGDFGDHDZARDDEOUA12300h(aBitrate);
    }

     /**
      * Select bitrate to play via an index instead bitrate  
      */
    public void selectQualityByIndex(int aIndex)
    {
    	if (aIndex < 0)
        {
            throw new IllegalArgumentException("index < 0");
        }
        SqNfDlDGDFGDHDZARDDEOUA12300hByIndex(aIndex);   	
    }

    /**
     * Set how long offline keys will expire
     */
    public void setAESOfflineKeysExpirationTime(int seconds)
    {
        SqNfDlDGDFGDHDZARDDEOUA12301d(seconds);
    }

    /**
     * Select audio track to play
     */
    public void setAudioTracks(String[] aAudio)
    {
    	if (aAudio == null) {
            throw new IllegalArgumentException("invalid parameter");
        }
    	SqNfDlDGDFGDHDZARDDEOUA123010(aAudio);
    }
    
    /**
     * Set CA certificate file and format
     */
    public void setCACertificate(String path, int format)
    {
        SqNfDlDGDFGDHDZARDDEOUA12300j(path, format);
    }

    /**
     * Set client certificate, private key and relevant formats
     */
    public void setClientCertificate(String certPath, int certFormat, String keyPath, int keyFormat)
    {
        SqNfDlDGDFGDHDZARDDEOUA12300k(certPath, certFormat, keyPath, keyFormat);
    }

    /**
     * Set HTTP cookie
     */
    public void setCookie(String value)
    {
        SqNfDlDGDFGDHDZARDDEOUA12300L(value);
    }

    public void setDRMCertificatePath(String aPath)
    {
    	// Asset-folder paths are replaced by the extracted directory before native code sees them;
    	// without a static appContext the path passes through unchanged.
    	aPath = resolveAssetPath(appContext, aPath);
        SqNfDlDGDFGDHDZARDDEOUA123018(aPath);
    }
    
    /**
     * Set DRM custom data
     */
    public void setDRMCustomData(String aCustomData)
    {
        SqNfDlDGDFGDHDZARDDEOUA123017(aCustomData);
    }

    /**
     * Set DRM custom rights
     */
    public void setDRMCustomRights(String aQueryParams)
    {
    	SqNfDlDGDFGDHDZARDDEOUA123015(aQueryParams);        
    }

    /**
     * Set DRM license acquisition url
     */
    public void setDRMLicenseAcquisitionUrl(String aUrl)
    {
    	SqNfDlDGDFGDHDZARDDEOUA123016(aUrl);
    }

    /**
     * Set HTTP digest authentication credential
     */
    public void setDigestAuthentication(String user, String password)
    {
    	SqNfDlDGDFGDHDZARDDEOUA12300m(user, password);
    }
    
    /**
     * Set download root path
     */
    public void setDownloadRootPath(String uri)
    {
        if (uri == null) {
            throw new IllegalArgumentException("uri == null");
        }
        // Stored as well as forwarded, and the native call receives the context obtained at
        // construction.
        downloadRootPath = uri;
        SqNfDlDGDFGDHDZARDDEOUA12300o(downloadRootPath);
    }

    /**
     * Customise header value 
     */
    public void setHttpCustomHeader(String value)
    {
        SqNfDlDGDFGDHDZARDDEOUA12300n(value);
    }

    /**
     * Currently has no effect.
	 */
    public void setID(int aId)
    {
    }

    /**
     * Serve on HTTP local host port.
     */
    public void setLocalServerPort(int port)
    {
        String url = "http://127.0.0.1:" + port + "/";
    	SqNfDlDGDFGDHDZARDDEOUA12300p(url);
    }
     
    /**
     * Register a callback to be invoked when an error occurs.
     *
     * @param listener the callback that will be run
     */
    public void setOnErrorListener(OnErrorListener listener)
    {
        // Null is refused because asyncPrepare and reset require all three listeners to be
        // non-null; the field is stored before the helper call.
        if (listener == null) {
            throw new IllegalArgumentException("listener == null");
        }
        this.errorListener = listener;
        SqNfDlDGDFGDHDZARDDEOUA12300s();
    }
    
    /**
     * Register a callback to be invoked when information is reported.
     *
     * @param listener the callback that will be run
     */
    public void setOnInfoListener(OnInfoListener listener)
    {
        if (listener == null) {
            throw new IllegalArgumentException("listener == null");
        }
        this.infoListener = listener;
        SqNfDlDGDFGDHDZARDDEOUA12300t();
    }

    /**
     * Register a callback to be invoked when the media source is prepared.
     *
     * @param listener the callback that will be run
     */
    public void setOnPreparedListener(OnPreparedListener listener)
    {
        if (listener == null) {
            throw new IllegalArgumentException("listener == null");
        }
        this.preparedListener = listener;
        SqNfDlDGDFGDHDZARDDEOUA12300u();
    }

    /**
     * Set proxy host, port and type
     */
    public void setProxy(String url, int port, int type)
    {
    	SqNfDlDGDFGDHDZARDDEOUA12300v(url, port, type);
    }

    /**
     * Select subtitle tracks
     */
    public void setSubtitleTracks(String[] aSubtitle)
    {
    	if (aSubtitle == null) {
            throw new IllegalArgumentException("invalid parameter");
        }
    	SqNfDlDGDFGDHDZARDDEOUA123012(aSubtitle);
    }

    /**
     * Setup playlist URL
     */
    public void setUri(String uri)
    {
        // Check for invalid URI
        if (uri == null) 
        {
            // A null URI is rejected before any setup runs. The stored license path, context and
            // cache path are passed to their helpers first, and only then is the URI sent with the
            // native context.
            throw new IllegalArgumentException("uri == null");
        }
        if (licensePath != null) {
            SqNfDlDGDFGDHDZARDDEOUA12301G(licensePath);
        }
        if (appContext != null) {
            SqNfDlDGDFGDHDZARDDEOUA12301a(appContext);
        }
        if (cachePath != null) {
            SqNfDlDGDFGDHDZARDDEOUA12301E(cachePath);
        }
        SqNfDlDGDFGDHDZARDDEOUA12300w(uri);
    }

    /**
     * Set boot server Url for verimatrix
     */
    public void setVerimatrixBootAddress(String aServerUrl)
    {
        SqNfDlDGDFGDHDZARDDEOUA123014(aServerUrl);
    }

    /**
     * Set verimatrix company name
     */
    public void setVerimatrixCompanyName(String aCompanyName)
    {
        SqNfDlDGDFGDHDZARDDEOUA123013(aCompanyName);        
    }
    
    /**
     * Start
     * @throws IllegalStateException
     * @throws UnsupportedOperationException
     */
    public void start() throws java.lang.IllegalStateException, java.lang.UnsupportedOperationException
    {
        // Uses the native context obtained at construction; the declared exceptions propagate to
        // the caller.
        SqNfDlDGDFGDHDZARDDEOUA12300x();
    }
    
    /**
     * Stop
     */
    public void stop()
    {
        SqNfDlDGDFGDHDZARDDEOUA12300y();
    }
    
    private static native String SqNfDlDGDFGDHDZARDDEOUA12301f();
    private static final native void SqNfDlDGDFGDHDZARDDEOUA123003();
    /**
     * Stores the setup result as mNativeContext, which enables message handling once it is
     * non-zero.
     */
    private final void SqNfDlDGDFGDHDZARDDEOUA123004(Object weakSelf, String path) throws java.lang.IllegalStateException { mNativeContext = HTTPStreamingNative.setup(weakSelf, path); }
    private native AudioTrackInfo[] SqNfDlDGDFGDHDZARDDEOUA12300z() throws java.lang.IllegalStateException;
    private native void SqNfDlDGDFGDHDZARDDEOUA123010(String[] aAudio) throws java.lang.IllegalStateException;
    private native SubtitleTrackInfo[] SqNfDlDGDFGDHDZARDDEOUA123011() throws java.lang.IllegalStateException;
    private native void SqNfDlDGDFGDHDZARDDEOUA123012(String[] aSubtitle) throws java.lang.IllegalStateException;
    /**
     * Writes the registration result directly into the static mUID that getUniqueIdentifier
     * returns.
     */
    private static void SqNfDlDGDFGDHDZARDDEOUA123019(android.content.Context context, String path) throws java.lang.IllegalStateException, java.lang.SecurityException { mUID = HTTPStreamingNative.register(context, path); }
    private void SqNfDlDGDFGDHDZARDDEOUA12300x() throws java.lang.IllegalStateException, java.lang.UnsupportedOperationException { HTTPStreamingNative.start(mNativeContext); }
    private native void SqNfDlDGDFGDHDZARDDEOUA12300y();
    private void SqNfDlDGDFGDHDZARDDEOUA1230032() { }
    private void SqNfDlDGDFGDHDZARDDEOUA12301E(String path) throws java.lang.IllegalStateException { }
    private void SqNfDlDGDFGDHDZARDDEOUA12301G(String path) throws java.lang.IllegalStateException { }
    private void SqNfDlDGDFGDHDZARDDEOUA12301a(android.content.Context context) throws java.lang.IllegalStateException { }
    private void SqNfDlDGDFGDHDZARDDEOUA123006() { HTTPStreamingNative.release(mNativeContext); }
    private void SqNfDlDGDFGDHDZARDDEOUA123007() { HTTPStreamingNative.prepare(mNativeContext); }
    private native void SqNfDlDGDFGDHDZARDDEOUA123008();
    private native void SqNfDlDGDFGDHDZARDDEOUA123009(boolean value);
    private native int SqNfDlDGDFGDHDZARDDEOUA12300a(int aIndex);
    private native int SqNfDlDGDFGDHDZARDDEOUA12300b();
    private native int SqNfDlDGDFGDHDZARDDEOUA12300c();
    private native int SqNfDlDGDFGDHDZARDDEOUA12300d(String AudioTrackID);
    private native int SqNfDlDGDFGDHDZARDDEOUA12300e();
    private native String SqNfDlDGDFGDHDZARDDEOUA12300q();
    private native int SqNfDlDGDFGDHDZARDDEOUA12300F();
    private native int SqNfDlDGDFGDHDZARDDEOUA12301c();
    private native void SqNfDlDGDFGDHDZARDDEOUA12301b();
    private native void SqNfDlDGDFGDHDZARDDEOUA12300g();
    private native void SqNfDlDGDFGDHDZARDDEOUA12300h(int aBitrate);
    private native void SqNfDlDGDFGDHDZARDDEOUA12300hByIndex(int aIndex);
    private native void SqNfDlDGDFGDHDZARDDEOUA12301d(int seconds) throws IllegalArgumentException, IllegalStateException;
    private native void SqNfDlDGDFGDHDZARDDEOUA12300m(String userName, String password);
    private void SqNfDlDGDFGDHDZARDDEOUA12300o(String aPath) { HTTPStreamingNative.setDownloadRootPath(mNativeContext, aPath); }
    private native void SqNfDlDGDFGDHDZARDDEOUA123018(String aPath);
    private native void SqNfDlDGDFGDHDZARDDEOUA123017(String aCustomData);
    private native void SqNfDlDGDFGDHDZARDDEOUA123015(String aQueryParams);
    private native void SqNfDlDGDFGDHDZARDDEOUA123016(String aUrl);
    private native void SqNfDlDGDFGDHDZARDDEOUA12300n(String value);
    private native void SqNfDlDGDFGDHDZARDDEOUA12300p(String aUrl);
    private void SqNfDlDGDFGDHDZARDDEOUA12300s() { }
    private void SqNfDlDGDFGDHDZARDDEOUA12300t() { }
    private void SqNfDlDGDFGDHDZARDDEOUA12300u() { }
    private native void SqNfDlDGDFGDHDZARDDEOUA12300v(String url, int port, int type);
    private void SqNfDlDGDFGDHDZARDDEOUA12300w(String uri) { HTTPStreamingNative.setUri(mNativeContext, uri); }
    private native void SqNfDlDGDFGDHDZARDDEOUA12300L(String value);
    private native void SqNfDlDGDFGDHDZARDDEOUA123014(String aServerUrl) throws java.lang.IllegalStateException;
    private native void SqNfDlDGDFGDHDZARDDEOUA123013(String aCompanyName) throws java.lang.IllegalStateException;
    private native void SqNfDlDGDFGDHDZARDDEOUA12300j(String path, int format);
    private native void SqNfDlDGDFGDHDZARDDEOUA12300k(String certPath, int certFormat, String keyPath, int keyFormat);
    private native void SqNfDlDGDFGDHDZARDDEOUA12300r(int setting);
    static private native String[] SqNfDlDGDFGDHDZARDDEOUA123001(String rootPath);
    static private native TrackPlaceholder[] SqNfDlDGDFGDHDZARDDEOUA123002(String rootPath, String libraryPath);

    static {
        // Runs once when the class is loaded, before any constructor; the static native init call
        // is made only when the libraries loaded.
        nativeLoaded = LVLibraryLoader.loadLibraries();
        if (nativeLoaded == true) {
            SqNfDlDGDFGDHDZARDDEOUA123003();
        }
    }

    static final class TrackPlaceholder {
    }

    private final static String shortPlaceholderIds[] = new String[] {
        "00000", "10000"
    };
    private final static String zeroPlaceholderIds[] = new String[] {
        "0000000000"
    };
    private final static String invalidDeviceIds[] = new String[] {
        "", "0", "unknown",
        "739463",
        "52443443484950",
        "88508850885050",
        "000000000000000", "001068000000006", "004400152020000", "004999010640000", "012345678901237", "012345678912345", "0123456789abcde",
        "012379000772883",
        "088508850885050",
        "111111111111111", "111111111111119",
        "113456798945455",
        "135790246811220",
        "345630000000115",
        "352005048247251",
        "355195000000017",
        "355692547693084",
        "356299046587760",
        "356591000000222",
        "358000043654134",
        "358673013795895",
        "358701042909755",
        "862280010599525",
        "8552502717594321"
    };

    /**
     * Subtitle track information
     *
     */
    public static final class SubtitleTrackInfo
    {
        public String name;
        public String language;
        public boolean isDefault;
        public boolean isForce;
        /**
         * Filled only by native code; this class never adjusts it.
         */
        public int downloadedDuration;
    }
    
    /**
     * An inner class, so it reads the outer instance's listener fields directly; the gateway field
     * is the same instance, passed to listeners.
     */
    final class EventHandler extends Handler
    {
    	private HTTPStreamingGateway gateway = null;

        public EventHandler(HTTPStreamingGateway g, Looper looper)
        {
            super(looper);
            gateway = g;
        }

        @Override
        public final void handleMessage(Message msg)
        {
            // Messages arriving before native setup produced a non-zero context are discarded.
            if (gateway.mNativeContext == 0) return;
            
            // Routes by what: 100 goes to onInfo, 200 to onError and 0 to onPrepared; any other
            // code is dropped, as is a message whose listener is null.
            switch (msg.what) 
            {
            case 100:
                if (infoListener != null)
                    infoListener.onInfo(gateway, msg.arg1, msg.arg2);
                break;

            case 200:
                if (errorListener != null)
                    errorListener.onError(gateway, msg.arg1, msg.arg2);
                break;

            case 0:
                if (preparedListener != null)
                    preparedListener.onPrepared(gateway);
                break;

            default:
                break;
            }
        }
    }
}

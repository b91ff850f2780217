/*
 * Wraps a single process-wide Conviva Client behind static methods that apps call to initialize
 * monitoring, create sessions, attach players and report events. initWithSettings builds the
 * system interface, factory, logger and Client, and it must succeed before other calls do any
 * work; until then, and after cleanup, most methods log an error and return. Player objects are
 * wrapped by reflection in a ConvivaStreamerProxy, its PlayerStateManager is attached to the
 * session, and the proxy is kept in _streamersBySessionId under the session id. Pause-state and
 * bitrate calls look the proxy up in that map, while cleanupSession and cleanup tear down proxies,
 * sessions and the client.
 */
package com.conviva;

import android.content.Context;

import com.conviva.api.AndroidSystemInterfaceFactory;
import com.conviva.api.Client;
import com.conviva.api.ClientSettings;
import com.conviva.api.ContentMetadata;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemFactory;
import com.conviva.api.SystemSettings;
import com.conviva.api.player.PlayerStateManager;
import com.conviva.api.system.SystemInterface;
import com.conviva.utils.Logger;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/** 
    This is the Conviva Client Main class that starts, stops, and sends events for player
    monitoring. 
 */
public class LivePass {      
	// _client settings
	private static ClientSettings _clientSettings;
    /**
     * Shared settings object handed to SystemFactory; toggleTraces later changes its logLevel in
     * place.
     */
    private static SystemSettings _systemSettings;
    private static SystemFactory _androidSystemFactory;
    private static SystemInterface _androidSystemInterface;
    /**
     * Set only by initWithSettings and nulled again by destroyLivePass, so public calls check it
     * before use.
     */
    private static Client _client;
    /**
     * Becomes true only after the Client reports itself initialized, and returns to false in
     * destroyLivePass so init can run again.
     */
    private static boolean _initialized = false;    
    /**
     * Maps each created session id to its wrapped proxy, or to null while the session has no
     * player attached; playerPaused and setBitrate do nothing for null entries.
     */
    private static Map<Integer, Object> _streamersBySessionId;
    /**
     * Stays null until initWithSettings builds it, so earlier log calls are dropped.
     */
    private static Logger _logger;
    /**
     * Remembers a toggleTraces(true) made before initialization so initWithSettings can start at
     * DEBUG level.
     */
    private static boolean _toggleTracesSet = false;
    public static final String OPTION_REPORT_VIDEO_BITRATE_ONLY = "reportVideoBitrateOnly";
    public static final String OPTION_EXPLICIT_PLAYER_PAUSED = "explicitPlayerPaused";
    public static final String OPTION_EXTERNAL_BITRATE_REPORTING = "externalBitrateReporting";
    
    
    /** Stream selection status codes */
    public final int STREAM_SELECTION_SUCC = 0;        
    public final int STREAM_SELECTION_FAILURE = 1;

    /**
     * Uses the same guard as other session calls: ids below zero, including the -1 that
     * createSession returns on failure, are rejected with a log and never reach the client.
     */
    public static void adEnd(int sessionId) {
    	if (!_initialized || sessionId < 0 || _client == null) {
    		log("adEnd() requires a session",SystemSettings.LogLevel.ERROR);
    		return;
    	}
    	try {
			_client.adEnd(sessionId);
		} catch (ConvivaException e) {
    		log("Failed to call adEnd",SystemSettings.LogLevel.ERROR);
			e.printStackTrace();
		}        
    }
    
    public static void adStart(int sessionId) {
    	if (!_initialized || sessionId < 0 || _client == null) {
    		log("adStart() requires a session",SystemSettings.LogLevel.ERROR);
    		return;
    	}
    	try {
			// Every ad break is reported as a separate stream in a separate player at preroll
			// position, whatever the actual ad placement.
			_client.adStart(sessionId, Client.AdStream.SEPARATE, Client.AdPlayer.SEPARATE, Client.AdPosition.PREROLL);
		} catch (ConvivaException e) {
    		log("Failed to call adStart",SystemSettings.LogLevel.ERROR);
			e.printStackTrace();
		}        
    }
    
	/**
	 * Alias for resumeMonitor: wraps the streamer and attaches it to an existing session.
	 */
	public static void attachStreamer(int sessionId, Object streamer) throws Exception {
		resumeMonitor(sessionId,streamer);
    }

    /**
     * Copies the caller's content info into a fresh ContentMetadata, mapping playerName to
     * applicationName, tags to custom and isLive to LIVE or VOD; returns null before
     * initialization.
     */
    private static ContentMetadata buildContentMetadata(ConvivaContentInfo contentInfo)
    {
        if (!_initialized)
        {
            return null;
        }

		String assetName = contentInfo.assetName;
		Boolean isLive = contentInfo.isLive;
		String playerName = contentInfo.playerName;
		String defaultReportingResource = contentInfo.defaultReportingResource;
		Integer defaultReportingBitrateKbps = contentInfo.defaultReportingBitrateKbps;
		String streamUrl = contentInfo.streamUrl;
		String viewerId = contentInfo.viewerId;
		Map<String, String> tagMap = contentInfo.tags;

        ContentMetadata metadata = new ContentMetadata();

        metadata.assetName = assetName;
        metadata.custom = tagMap; 
        metadata.defaultBitrateKbps = defaultReportingBitrateKbps;
        metadata.defaultResource = defaultReportingResource;
        metadata.viewerId = viewerId;        

        metadata.applicationName = playerName;
        metadata.streamUrl = streamUrl;
        // isLive is unboxed here, so contentInfo.isLive must not be null.
        metadata.streamType = isLive ? ContentMetadata.StreamType.LIVE : ContentMetadata.StreamType.VOD;
        // Duration and frame rate start at these fixed values; setCurrentStreamMetadata replaces
        // them later through updateContentMetadata.
        metadata.duration = 0;
        metadata.encodedFrameRate = -1;
        
        return metadata;
    }

    /**
     * Calls Cleanup on the session's proxy only when it is an instance of one of the five built-in
     * proxy classes, tested in turn; the first match cleans up and returns. A null entry, a
     * non-proxy object or a proxy of any other class is left untouched, and the map entry itself
     * is not changed here.
     */
    private static void cleanUpConvivaStreamerProxy(int sessionId)
    {
        Object streamer = _streamersBySessionId.get(sessionId);
	    if (null != streamer)
        {
            Class<?> playerObjectClass = streamer.getClass();
            if(ConvivaStreamerProxy.class.isInstance(streamer))
            {
                try 
                {
                    // Class.forName fails when that proxy class is not packaged, and the empty
                    // catch moves on to the next candidate.
                    Class<?> mediaPlayerProxy = Class.forName("com.conviva.streamerProxies.MediaPlayerProxy");
                    if (playerObjectClass != null && mediaPlayerProxy != null && 
                        mediaPlayerProxy.isAssignableFrom(playerObjectClass) == true)
                    {
                        ((ConvivaStreamerProxy)streamer).Cleanup();
                        return;
                    }
                }
                catch (Exception ex) 
                {
                };
                try
                {
                    Class<?> videoViewProxy = Class.forName("com.conviva.streamerProxies.VideoViewProxy");
                    if (playerObjectClass != null && videoViewProxy != null && 
                        videoViewProxy.isAssignableFrom(playerObjectClass) == true)
                    {
                        ((ConvivaStreamerProxy)streamer).Cleanup();
                        return;
                    }
                    
                }
                catch (Exception ex)
                {
                };
                try 
                {
                    Class<?> nexStreamingProxy = Class.forName("com.conviva.streamerProxies.NexStreamingProxy");
                    if (playerObjectClass != null && nexStreamingProxy != null && 
                       nexStreamingProxy.isAssignableFrom(playerObjectClass) == true)
                    {
                        ((ConvivaStreamerProxy)streamer).Cleanup();
                        return;
                    }
                }
                catch (Exception ex)
                {
                };
                try 
                {
                    Class<?> visualOnProxy = Class.forName("com.conviva.streamerProxies.VisualOnProxy");
                    if (playerObjectClass != null && visualOnProxy != null &&  
                       visualOnProxy.isAssignableFrom(playerObjectClass) == true)
                    {
                        ((ConvivaStreamerProxy)streamer).Cleanup();
                        return;
                    }
                }
                catch (Exception ex)
                {
                };
                try 
                {
                    Class<?> visualOnImplProxy = Class.forName("com.conviva.streamerProxies.VisualOnImplProxy");
                    if(playerObjectClass != null && visualOnImplProxy != null && 
                       visualOnImplProxy.isAssignableFrom(playerObjectClass) == true)
                    {
                        ((ConvivaStreamerProxy)streamer).Cleanup();
                        return;
                    }
                }
                catch (Exception ex)
                {
                };
            }
        }
    }
    
    /**
     * Tears down every session and the client; afterwards init must be called again before
     * monitoring works.
     */
    public static void cleanup() {
    	destroyLivePass();
    }
    	/**
    	 * Order matters: the proxy is cleaned up while its map entry still exists, because
    	 * cleanUpConvivaStreamerProxy finds it there; only then is the entry removed and the
    	 * client session closed.
    	 */
    	public static void cleanupSession(int sessionId) 
         {
        	if (!_initialized || _client == null || sessionId < 0) {
        		log("Unable to cleanup session since client not initialized",SystemSettings.LogLevel.ERROR);
        		return;
        	}
        	log("cleanup session: " + sessionId,SystemSettings.LogLevel.INFO);
        	try 
            {
                cleanUpConvivaStreamerProxy(sessionId);
                if (_streamersBySessionId != null)
                {
                	_streamersBySessionId.remove(sessionId);
                }
				_client.cleanupSession(sessionId);
			} 
        	catch (ConvivaException e) 
            {
        		log("Failed to cleanup session",SystemSettings.LogLevel.ERROR);
				e.printStackTrace();
			}        
        }

        public static PlayerStateManager createPlayerStateManager()
        {
            try
            {
                log("createPlayerStateManager invoked",SystemSettings.LogLevel.INFO);
                // Returns a new manager from the client, or null if the client throws; this call
                // needs initWithSettings to have created _client first.
                return _client.getPlayerStateManager();
            }
            catch (ConvivaException e)
            {
                return null;
            }
        } 
          
        /**
         * Creates the client session and registers its id with a null value, marking it as
         * existing but without an attached player. Returns -1 when uninitialized or when the
         * client throws.
         */
        private static int createSession(ConvivaContentInfo contentInfo) {
        	if (!_initialized || _client == null) {
        		log("Unable to create session since client not initialized",SystemSettings.LogLevel.ERROR);
        		return -1;
        	}
        	int retval = -1;
        	try 
	        {
	        	// buildContentMetadata runs after the guard, so it sees _initialized as true and
	        	// returns real metadata.
	        	retval = _client.createSession(buildContentMetadata(contentInfo));
	        	if (_streamersBySessionId != null)
	        	{
	        	       	// track which sessions have player proxies attached
		            	_streamersBySessionId.put(retval, null);	
	        	}	
	        	log("create session for id: " + retval,SystemSettings.LogLevel.INFO);
	        	
				
			} 
        	catch (ConvivaException e) 
	        {
        		log("Failed to create session",SystemSettings.LogLevel.ERROR);
				e.printStackTrace();
			}
	        
        	return retval;
        }

        public static int createSession(Object streamer, ConvivaContentInfo contentInfo, Map<String, Object> options) {
         
            return createSession(streamer, contentInfo);
        }  

        /**
         * Creates the session first and then, for a non-null streamer, attaches it; the id is
         * returned even if attaching fails. If creation failed, the -1 id makes resumeMonitor log
         * and return without attaching.
         */
        public static int createSession(Object streamer, ConvivaContentInfo contentInfo) {
            int retval = -1;
            retval = createSession(contentInfo);
            if (streamer != null) {
                try {            
                    attachStreamer(retval, streamer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return retval;
        }

        /**
         * Releases sessions, then the system factory and interface, then the client, and resets
         * state so initWithSettings can run again. _logger is kept, so later log calls still
         * write.
         */
        private static void destroyLivePass()
        {
        	if (!_initialized || _client == null) {
        		log("Unable to destroy since client not initialized",SystemSettings.LogLevel.ERROR);
        		return;
        	}
        	log("DestroyLivePass invoked",SystemSettings.LogLevel.INFO);
            if (_streamersBySessionId != null)
            {
                // cleanup everything from live pass; iterate a copy since cleanupSession removes entries
            	for(Map.Entry<Integer, Object> entry : new HashMap<Integer, Object>(_streamersBySessionId).entrySet()) {
            	    if (entry.getValue() != null)
            	    {
            	    	// Each attached proxy's PlayerStateManager is released before
            	    	// cleanupSession runs Cleanup on the proxy and drops the session.
            	    	releasePlayerStateManager(getPlayerStateManagerFromStreamer(entry.getValue()));
            	    }
            	    cleanupSession(entry.getKey());
            	}
            
                _streamersBySessionId.clear();
                // Nulling the map makes playerPaused and setBitrate return early until a new init
                // creates it again.
                _streamersBySessionId = null;
            }

            if (_androidSystemFactory != null)
            {
                // The factory and interface are released before the client, and a failure to
                // release the client is only logged.
                _androidSystemFactory.release();
            }

            if (_androidSystemInterface != null)
            {
                _androidSystemInterface.release();
            }

            try 
            {
            	_client.release();
			} 
            catch (ConvivaException e) 
            {
            	log("Failed to release _client",SystemSettings.LogLevel.ERROR);
			}
            _androidSystemFactory = null;
            _androidSystemInterface = null;
            _client = null;
            _initialized = false;
        }

        /**
         * Only ConvivaStreamerProxy instances carry a manager; a raw player object returns null
         * and must be wrapped first by resumeMonitor.
         */
        public static PlayerStateManager getPlayerStateManagerFromStreamer(Object streamer)
        {
        	if (!_initialized || streamer == null) {
        		log("Unable to getPlayerStateManagerFromStreamer since client not initialized",SystemSettings.LogLevel.ERROR);
        		return null;
        	}
            if (ConvivaStreamerProxy.class.isInstance(streamer))
            {
                return ((ConvivaStreamerProxy)streamer).getPlayerStateManager();
            }
            else
            {
                return null;
            }
        }
        
        /**
         * Initializes with default client settings.
         */
        public static void init(String customerKey, Context context)throws Exception {
        	initWithSettings(customerKey, null,context);
        }
		    
        /**
         * Builds the secure Android system interface from the Context; if it reports not
         * initialized, no client is created, the failure is logged and destroyLivePass runs, which
         * then returns early because _initialized is still false. A second call after a success
         * only logs and returns.
         */
        public static void initWithSettings(String customerKey, Map<String, Object> liveAppSettings, Context context) throws Exception {
            if(_initialized)
            {
                log("Conviva Client already initialized", SystemSettings.LogLevel.ERROR);
                return;
            }

            boolean clientCreated = false;
            _androidSystemInterface = AndroidSystemInterfaceFactory.buildSecure(context);
            if (_androidSystemInterface.isInitialized())
            {
                _systemSettings = new SystemSettings();
                // determine if log traces should be output
                if (_toggleTracesSet == true) {
                    // note: toggleTraces might have been called before initWithSettings when log level is error,
                    // in this case we honor the request
                    _systemSettings.logLevel = SystemSettings.LogLevel.DEBUG;
                }

                _systemSettings.allowUncaughtExceptions = false;
                _androidSystemFactory = new SystemFactory(_androidSystemInterface, _systemSettings);

                _clientSettings = new ClientSettings(customerKey);

                _androidSystemFactory.configure("SDK", _clientSettings);                
                // The logger comes from the configured factory, so log() stays silent until this
                // point.
                _logger = _androidSystemFactory.buildLogger();
                _logger.setModuleName("LivePass");
               
                
                // read the supported liveAppSettings options into _clientSettings
                if (liveAppSettings != null && !liveAppSettings.isEmpty()) 
                { 
                        if (liveAppSettings.get("heartbeatIntervalMs") != null) 
                        {
                        	// Values are converted with toString before parsing, so both an
                        	// Integer 20000 and the string "20000" give 20000; a non-numeric value
                        	// throws NumberFormatException out of this method.
                        	_clientSettings.heartbeatInterval = Integer.parseInt(liveAppSettings.get("heartbeatIntervalMs").toString());
                        }
                        if (liveAppSettings.get("gatewayUrl") != null) 
                        {
                        	_clientSettings.gatewayUrl = liveAppSettings.get("gatewayUrl").toString();
                        }                  
                	}
                
                _client = new Client(_clientSettings, _androidSystemFactory);
                // The tracking map is created together with the client, so sessions from a
                // previous init never carry over.
                _streamersBySessionId = new HashMap<Integer, Object>();
                clientCreated = true;
            }
            log("Init Conviva, current client version 2.122.0.32826",SystemSettings.LogLevel.INFO);
            
            // _initialized is set only when the client was built and reports itself initialized;
            // otherwise everything built so far is torn down.
            if(clientCreated && (_client == null || _client.isInitialized()))
            {
                _initialized = true;
                return;
            }
            log("Failed to initialize LivePass",SystemSettings.LogLevel.ERROR);
            destroyLivePass();
        }

         /**
          * Drops the message while _logger is null, as it is before initWithSettings builds it.
          */
         private static void log(String log, SystemSettings.LogLevel level) {
            if (_logger != null) {
                _logger.log(log, level);
            }        
        }

    	/**
    	 * Detaches the player but keeps the session: the proxy is cleaned up while still in the
    	 * map, then its entry is reset to null so resumeMonitor can attach a new streamer later.
    	 */
    	public static void pauseMonitor(int sessionId) {
        	if (!_initialized || sessionId < 0 || _client == null) {
        		log("Cannot pause session unless session was created first"+ sessionId,SystemSettings.LogLevel.ERROR);
        		return;
        	}
        	log("pauseMonitor for sessionid: " + sessionId,SystemSettings.LogLevel.INFO);
        	try 
            {
                cleanUpConvivaStreamerProxy(sessionId);
	        	if (_streamersBySessionId != null)
	        	{
	            	// A null value rather than removal keeps the session known, so cleanupSession
	            	// and destroyLivePass still reach it.
	            	_streamersBySessionId.put(sessionId, null);
	        	}
	        	_client.detachPlayer(sessionId);				
			}	
        	catch (ConvivaException e) 
	        {
        		log("Failed to detach player",SystemSettings.LogLevel.ERROR);
				e.printStackTrace();
			}
        	
        }

        /**
         * Returns silently, without logging, when the session has no attached proxy. true sets
         * PAUSED, while false sets UNKNOWN rather than a playing state.
         */
        public static void playerPaused(int sessionId, boolean bPaused)
        {
        	
            if (!_initialized || _streamersBySessionId == null || sessionId < 0 || _streamersBySessionId.get(sessionId) == null) 
            {
            	return;
            }
            
    		log("player paused: "+ bPaused,SystemSettings.LogLevel.INFO);
    		try
            {
	            // The proxy stored in the map supplies the manager; if no manager comes back, the
	            // state is left unchanged.
	            PlayerStateManager psm = LivePass.getPlayerStateManagerFromStreamer(LivePass._streamersBySessionId.get(sessionId));
	            if (psm != null)
	            {
	                if(bPaused)
	                { 
	                        psm.setPlayerState(PlayerStateManager.PlayerState.PAUSED);   
	                }
	                else
	                {
	                    psm.setPlayerState(PlayerStateManager.PlayerState.UNKNOWN);
	                }
	            }
            }
            catch (ConvivaException e)
            {
                log("Failed to set playerPaused",SystemSettings.LogLevel.ERROR);
            }
        }

        /**
         * Hands a manager back to the client; a null manager is rejected with the same log as an
         * uninitialized client.
         */
        public static void releasePlayerStateManager(PlayerStateManager psm)
        {
        	if (!_initialized || _client == null || psm == null) {
        		log("Unable to releasePlayerStateManager since client not initialized",SystemSettings.LogLevel.ERROR);
        		return;
        	}
        	try
            {        		
                log("ReleasePlayerStateManager invoked",SystemSettings.LogLevel.INFO);
                _client.releasePlayerStateManager(psm);
            }
        	catch (ConvivaException e)
            {
                log("Failed to release client",SystemSettings.LogLevel.ERROR);
            }    
        }

        /** Reports an error; severity is one of the StreamerError severity codes */
    	public static void reportError(int sessionId, String error, int severity) {
        	if (!_initialized || _client == null || sessionId < 0) {
        		log("No session to reportError",SystemSettings.LogLevel.ERROR);
        		return;
        	}
        	try {
				// Only SEVERITY_FATAL maps to FATAL; every other value, for example 0 or 5, is
				// reported as WARNING.
				_client.reportError(sessionId, error, (severity == StreamerError.SEVERITY_FATAL) ? 
						com.conviva.api.Client.ErrorSeverity.FATAL : com.conviva.api.Client.ErrorSeverity.WARNING);
			} catch (ConvivaException e) {
        		log("Failed to call reportError",SystemSettings.LogLevel.ERROR);
				e.printStackTrace();
			}
        }
        
        /**
         * Wraps the streamer (an existing proxy is used as is), attaches its PlayerStateManager to
         * the session and records the proxy so later calls can find it. Any exception, such as an
         * unrecognized streamer type, is printed and leaves the map unchanged.
         */
        public static void resumeMonitor(int sessionId, Object streamer) throws Exception
	    {
	       	if (!_initialized || sessionId < 0 || streamer == null || _client == null) {
	       		log("Cannot resume monitor unless session was created first",SystemSettings.LogLevel.ERROR);
	       		return;
	       	}
            
	    	try 
	        {
				Object convivaStreamerProxy = wrapInConvivaStreamerProxy(streamer);
		        PlayerStateManager psm = getPlayerStateManagerFromStreamer(convivaStreamerProxy);
		        
		        // Attaching happens before the map update, so a failed attach leaves the previous
		        // entry in place.
		        _client.attachPlayer(sessionId, psm);
		        if (_streamersBySessionId != null)
		        {
		        	_streamersBySessionId.put(sessionId, convivaStreamerProxy);	
		        }
			} 
	    	catch (ConvivaException e) 
	        {
				e.printStackTrace();
			}
	    	catch (Exception e)
	        {
				e.printStackTrace();
			}
	        
	    }

	    /**
	     * Errors from both branches funnel into one log call at the end.
	     */
	    public static void sendEvent(String eventName, Map<String, Object> keyValueMap) 
	    {
	    	String errormsg = null;
	    	 if (_initialized && _client != null) 
             {
	    		try 
		 		{
	    			// -2 targets the global (session-less) channel
	    			_client.sendCustomEvent(-2, eventName, keyValueMap);
		 		} 
	    		catch (ConvivaException e) 
		        {
					errormsg = "Unable to send event: " + e.toString();
		        }
	    	}
	    	else
	    	{
				errormsg = "Conviva Client not initialized to sendEvent";
		    }
         
	    
		    if (errormsg != null)
		    {
		    	log(errormsg,SystemSettings.LogLevel.ERROR);
		    }
		 }

	    /**
	     * Same flow as sendEvent but scoped to one session; negative ids, including -1 from a
	     * failed createSession, are refused.
	     */
	    public static void sendSessionEvent(int sessionId, String event, Map<String, Object> keyValueMap) 
	    {
	    	
	    	String errormsg = null;
	    	 if (_initialized && _client != null && sessionId >= 0) 
             {
	    		try 
		 		{
	    			_client.sendCustomEvent(sessionId, event, keyValueMap);
		 		} 
	    		catch (ConvivaException e) 
		        {
					errormsg = "Unable to send event: " + e.toString();
		        }
	    	}
	    	 else
	    	 {
				errormsg = "No session to sendSessionEvent";
		    }
	    
		    if (errormsg != null)
		    {
		    	log(errormsg,SystemSettings.LogLevel.ERROR);
		    }
		}
	    
	    /**
	     * Requires an attached proxy, so it logs and returns after pauseMonitor or before
	     * resumeMonitor.
	     */
	    public static void setBitrate(int sessionId, int bitrateKbps) {
	    	if (!_initialized || _streamersBySessionId == null || sessionId < 0 || _streamersBySessionId.get(sessionId) == null) {
	    		log("No session to set bitrate information",SystemSettings.LogLevel.ERROR);
	    		return;
	    	}
	    	try 
		 	{
				getPlayerStateManagerFromStreamer(_streamersBySessionId.get(sessionId)).setBitrateKbps(bitrateKbps);
		 	} 
	    	catch (ConvivaException e) 
		    {
	    		log("Failed to call setBitrateKbps" + e.toString(),SystemSettings.LogLevel.ERROR);
				e.printStackTrace();
	    	}
	    }

	    /**
	     * Sends a metadata update carrying only defaultResource; the other fields keep the values
	     * a new ContentMetadata has.
	     */
	    public static void setCdnNameOrResource(int sessionId, String cdnNameOrResource) {
	    	String errorMessage = null;
	    	if (_initialized && _client != null && sessionId >= 0) 
            {
	    		
	    		try 
			 	{
	    			ContentMetadata metadata = new ContentMetadata();
	    	        metadata.defaultResource = cdnNameOrResource;   
					_client.updateContentMetadata(sessionId, metadata);
			 	} 
	    		catch (ConvivaException e) 
			    {
					errorMessage = "Failed to setCdnNameOrResource";
		    	}
	    	}
	    	else
	    	{
	    		errorMessage = "No session to set CdnName/Resource information";
	    	}
	        
	        	if (errorMessage != null)
			 	{
	    			log(errorMessage,SystemSettings.LogLevel.ERROR);
			 	}
	    }

	    /**
	     * Builds an update from string fields. duration is read in seconds and sent multiplied by
	     * 1000, so "90" becomes 90000, while a non-numeric duration parses to -1 and becomes
	     * -1000. framerate is sent as parsed, or as -1. Absent keys leave those fields unset, and
	     * streamerClipInfo must be non-null.
	     */
	    public static void setCurrentStreamMetadata(int sessionId, Map<String, String> streamerClipInfo) {
	    	String errorMessage = null;
	    	if (_initialized && _client != null && sessionId >= 0) 
            {
	    		try 
			 	{
	    			ContentMetadata metadata = new ContentMetadata();
	    			if (streamerClipInfo.containsKey("duration"))
	    			{
	    				metadata.duration = parseIntOrDefault(streamerClipInfo.get("duration"),-1)*1000;
	    			}
	    			if (streamerClipInfo.containsKey("framerate"))
	    			{
	    				metadata.encodedFrameRate = parseIntOrDefault(streamerClipInfo.get("framerate"),-1);
	    			}
	    			_client.updateContentMetadata(sessionId, metadata);
	    			
			 	} 
	    		catch (ConvivaException e) 
			    {
					errorMessage = "Failed to release client";
		    	}
	    	}
	    	else
	    	{
	    		errorMessage = "No session to setCurrentStreamMetadata information";
	    	}
	    	
	    	if (errorMessage != null)
		 	{
				log(errorMessage,SystemSettings.LogLevel.ERROR);
		 	}
	    }

	    /**
	     * Returns defaultValue for any text Integer.parseInt rejects, including null, so "12.5" or
	     * null gives the default.
	     */
	    private static int parseIntOrDefault(String value, int defaultValue) {
	    	try {
	    		return Integer.parseInt(value);
	    	} catch (NumberFormatException e) {
	    		return defaultValue;
	    	}
	    }

        /**
         * Before initialization, only a request to turn traces on is remembered and later applied
         * as DEBUG by initWithSettings; a false request is ignored and does not clear an earlier
         * true. Once initialized, it switches the shared SystemSettings between DEBUG and ERROR.
         */
        public static void toggleTraces(boolean traceOn) {
        	if (!_initialized || _client == null || _systemSettings == null) {
        		log("Conviva Client is not initialised to toggleTraces",SystemSettings.LogLevel.ERROR);
        		if (traceOn == true)
        		{
                    // save request in case initWithSettings gets called after toggleTraces
                    _toggleTracesSet = true;
        		}
        		return;
        	}
        	_systemSettings.logLevel = traceOn ? SystemSettings.LogLevel.DEBUG : SystemSettings.LogLevel.ERROR;
        }

        /**
         * Probes each known player type in a fixed order, and a later match overwrites proxyClass,
         * so an object matching several types gets the last matching proxy. A player type whose
         * library is absent makes Class.forName throw, and that is swallowed. The chosen proxy is
         * built through its public constructor taking a single Object.
         */
        private static Object wrapInConvivaStreamerProxy(Object streamer) throws Exception
        {   
            Class<?> playerObjectClass = null;
            Object convivaStreamerProxy = null;
        
            if(null == streamer)
            {
                log("Failed to wrapInConvivaStreamerProxy as streamer is null",SystemSettings.LogLevel.ERROR);
            }
            if(ConvivaStreamerProxy.class.isInstance(streamer))
            {
                log("streamer is ConvivaStreamerProxy"
                    ,SystemSettings.LogLevel.INFO);
                // An object that already is a proxy is returned unchanged, so resumeMonitor
                // accepts either a raw player or a proxy.
                return streamer;
            }
            
            Class<?> proxyClass = null;
            playerObjectClass = streamer.getClass();
            // first try android mediaplayer
            try 
            {
            	// android.media.MediaPlayer maps to MediaPlayerProxy; each following block pairs
            	// one player class with one proxy class in the same way.
            	Class<?> mediaPlayerClass = Class.forName("android.media.MediaPlayer");
            	if (playerObjectClass != null && mediaPlayerClass != null && 
            		mediaPlayerClass.isAssignableFrom(playerObjectClass) == true)
            	{
            		proxyClass = Class.forName("com.conviva.streamerProxies.MediaPlayerProxy");
            	}
            }
            catch (Exception ex) 
            {
            };
            try
            {
            	Class<?> videoViewClass = Class.forName("android.widget.VideoView");
                if (playerObjectClass != null && videoViewClass != null && 
    		        videoViewClass.isAssignableFrom(playerObjectClass) == true)
                {
		            proxyClass = Class.forName("com.conviva.streamerProxies.VideoViewProxy");
	            }
            }
            catch (Exception e3)
            {        		
            };
            try 
            {
            	Class<?> nexPlayerClass = Class.forName("com.nexstreaming.nexplayerengine.NexPlayer");
            	if (playerObjectClass != null && nexPlayerClass != null && 
                	nexPlayerClass.isAssignableFrom(playerObjectClass) == true)
            	{
            		proxyClass = Class.forName("com.conviva.streamerProxies.NexStreamingProxy");
            	}
            }
            catch (Exception ex)
            {
            };
            try 
            {
            	Class<?> encPlayerClass = Class.forName("com.visualon.OSMPBasePlayer.voOSBasePlayer");
            	if (playerObjectClass != null && encPlayerClass != null &&  
                	encPlayerClass.isAssignableFrom(playerObjectClass) == true)
            	{
            		proxyClass = Class.forName("com.conviva.streamerProxies.VisualOnProxy");
            	}
            }
            catch (Exception ex)
            {
            };
            try 
            {
            	Class<?> encPlayerClass = Class.forName("com.visualon.OSMPPlayer.VOCommonPlayer");
            	if(playerObjectClass != null && encPlayerClass != null && 
                	encPlayerClass.isAssignableFrom(playerObjectClass) == true)
            	{
            		proxyClass = Class.forName("com.conviva.streamerProxies.VisualOnImplProxy");
            	}
            }
            catch (Exception ex)
            {
            };
            // No match means no known proxy; the exception reaches resumeMonitor, which prints it.
            if (null == proxyClass)
            {
            	log("The streamer is not recognizable, class: " + streamer.getClass().getName(),SystemSettings.LogLevel.ERROR);
            	throw new Exception ("Monitoring unimplemented for streamer");
            }
            
            Constructor<?> proxyConstructor = proxyClass.getConstructor(new Class[] { Object.class });
            convivaStreamerProxy = proxyConstructor.newInstance(new Object[] { streamer });
            return convivaStreamerProxy;
        }
}

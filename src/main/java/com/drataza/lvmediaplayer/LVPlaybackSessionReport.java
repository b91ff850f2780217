package com.drataza.lvmediaplayer;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects per-session playback statistics in the values map and device properties in deviceInfo.
 * Timer-based values are brought up to date only when a getter, report method or session
 * transition runs updateTimers.
 */
public class LVPlaybackSessionReport {
	/**
	 * values for the returned value keyed by the NETWORK_TYPE key
	 */
	public static final String NETWORK_TYPE_CELLULAR = "CELLULAR", NETWORK_TYPE_WIFI = "WIFI",
			NETWORK_TYPE_MIXED = "MIXED", NETWORK_TYPE_OFFLINE = "OFFLINE";

	/**
	 * Values for the returned value keyed by the SESSION_TYPE key
	 */
	public static final String SESSION_TYPE_VOD = "VOD",
			SESSION_TYPE_LIVE = "LIVE",
			SESSION_TYPE_EVENT = "EVENT";

	/**
	 * Initial value of NETWORK_TYPE and SESSION_TYPE until a real value arrives, and the initial
	 * decoder_type in deviceInfo.
	 */
	public static final String UNKNOWN_SVALUE = "Unknown";

	/**
	 * Cellular or wifi detection.
	 */
	public static final String NETWORK_TYPE = "network_type";
	/**
	 * Average bandwidth calculated during the play session. This returns an int.
	 */
	public static final String AVERAGE_BANDWIDTH = "average_bandwidth";
	/**
	 * Average bitrate calculated during the play session. This returns an int.
	 */
	public static final String AVERAGE_BITRATE = "average_bitrate";
	/**
	 * VOD, LIVE, or EVENT. Once EVENT is set it is kept.
	 */
	public static final String SESSION_TYPE = "session_type";
	/**
	 * Total duration of the session, in seconds.
	 */
	public static final String SESSION_DURATION = "session_duration";
	/**
	 * Total duration of the contents played during the session.
	 */
	public static final String CONTENT_DURATION = "content_duration";
	/**
	 * Number of times the player switched to a higher or lower alternate
	 * bitrate.
	 */
	public static final String NB_ALTERNATE_SWITCH_UP = "nb_alternate_switch_up";
	public static final String NB_ALTERNATE_SWITCH_DN = "nb_alternate_switch_dn";
	/**
	 * number of rebuffering that the player did in the context of the
	 * streaming.
	 */
	public static final String REBUFFERING_COUNT = "rebuffering_count";
	/**
	 * average time a stream is stuck to rebuffer, in seconds.
	 */
	public static final String AVERAGE_TIME_IN_REBUFFERING = "average_time_in_rebuffering";
	/**
	 * rooted state of the device.
	 */
	public static final String ROOTED_DEVICE = "rooted_device";

	private Context context = null;

	/*
	 * The session values, built by the constructor.
	 */
	private Map values = null;

	/*
	 * Internal counters for the various values calculated by average.
	 */
	private Integer bandwidthSamples = 0, bandwidthSum = 0, bitrateSamples = 0, bitrateSum = 0;

	/**
	 * Accumulated milliseconds. SESSION_DURATION and the rebuffering average are published as
	 * whole seconds derived from these, so 2500 ms shows as 2.
	 */
	private long sessionDurationMs = 0, rebufferingTimeMs = 0;

	private Integer rebufferingCount = 0;
	/*
	 * Collect the information coming from the device.
	 */
	private Map deviceInfo = null;

	/* support variables */
	private int currentAltBitrate = 0;

	/**
	 * bandwidthCountdown and networkCheckCountdown throttle the "bandwidth" samples. spareCounter
	 * is not read in this class.
	 */
	private int spareCounter = 0, bandwidthCountdown = 0, networkCheckCountdown = 0;
	/**
	 * These Boolean fields are guarded by sessionLock and rebufferingLock respectively.
	 */
	private Boolean sessionStarted = false, rebuffering = false;
	private final Object sessionLock = new Object(), rebufferingLock = new Object();
	private long sessionStartTime = 0, rebufferingStartTime = 0;

	/**
	 * Initialize all the map with default values.
	 * 
	 * @param parentContext
	 */
	LVPlaybackSessionReport(Context parentContext) {
		this.context = parentContext;
		// Every key is seeded here. newValue casts and increments the stored values directly, so a
		// missing key would fail at that point.
		values = new HashMap();

		// some values initialization so we can calculate the average
		values.put(NETWORK_TYPE, UNKNOWN_SVALUE);
		values.put(AVERAGE_BANDWIDTH, 0);
		values.put(AVERAGE_BITRATE, 0);
		values.put(NB_ALTERNATE_SWITCH_UP, 0);
		values.put(NB_ALTERNATE_SWITCH_DN, 0);
		values.put(SESSION_TYPE, UNKNOWN_SVALUE);
		values.put(SESSION_DURATION, 0);
		values.put(CONTENT_DURATION, 0);
		values.put(ROOTED_DEVICE, 0);
		values.put(REBUFFERING_COUNT, 0);
		values.put(AVERAGE_TIME_IN_REBUFFERING, 0);

		deviceInfo = new HashMap();

		deviceInfo.put("decoder_type", UNKNOWN_SVALUE);
		deviceInfo.put("terminated_code", "");
		deviceInfo.put("android_version", Build.VERSION.RELEASE);
		deviceInfo.put("chipset", Build.HARDWARE);
		deviceInfo.put("device_model", Build.MODEL);

		deviceInfo.put("videoShield", "Unknown");

		// Collect screen size
		int width, height;

		Display dsp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		// Display.getSize exists only from API 13. Older releases fall back to the deprecated
		// getWidth and getHeight.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {

			Point size = new Point();
			dsp.getSize(size);

			width = size.x;
			height = size.y;

		} else {
			width = dsp.getWidth(); 
			height = dsp.getHeight();
		}

		// The screen size is reported as larger x smaller, so rotation does not change it. For
		// example, a 720x1280 portrait screen gives "1280x720".
		int max = Math.max(width, height);
		int min = Math.min(width, height);
		
		deviceInfo.put("screen_size", new String(max+"x"+min));
	}

	/**
	 * Adds the time elapsed since the last update to the running session and
	 * rebuffering timers, so the values read are up to date.
	 */
	private void updateTimers() {

		// Adds the interval since the last mark and moves the mark to now, so repeated calls never
		// count the same time twice.
		synchronized (sessionLock) {
			if (sessionStarted) {
				long lastInterval = System.currentTimeMillis() - sessionStartTime;
				sessionStartTime = System.currentTimeMillis();
				sessionDurationMs += lastInterval;
				values.put(SESSION_DURATION, (int) (sessionDurationMs / 1000));
			}
		}

		synchronized (rebufferingLock) {

			/* we add the rebuffering time during update */
			if (rebuffering) {
				rebufferingTimeMs += (System.currentTimeMillis() - rebufferingStartTime);
				rebufferingStartTime = System.currentTimeMillis();
				// Integer seconds are divided by the count. For example, 3500 ms over 2
				// rebufferings gives 3/2 = 1. rebufferingCount is at least 1 here because
				// rebuffering is only set after it is incremented.
				values.put(AVERAGE_TIME_IN_REBUFFERING, (int) (rebufferingTimeMs / 1000) / rebufferingCount);
			}

		}// end update rebuffering timer

	}

	/**
	 * checks the actual network type by querying the system. The returned value goes into the 
	 * NETWORK_TYPE value.
	 */
	private void checkNetworkType() {
		// monitor the connectivity
		ConnectivityManager cm = null;

		cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// WiFi is checked first and wins when both are connected. If neither is connected, nothing
		// is recorded and the previous type stays.
		NetworkInfo neti = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo net3G = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (neti != null && neti.isAvailable() && neti.isConnected()) {
			newValue(NETWORK_TYPE, NETWORK_TYPE_WIFI);
		} else if (net3G != null && net3G.isAvailable() && net3G.isConnected()) {
			newValue(NETWORK_TYPE, NETWORK_TYPE_CELLULAR);
		}
	}

	/**
	 * retrieve one single value from the session values
	 * @param key the key string for one single value
	 * @return an Object
	 */
	final Object getValue(String key) {

		// Refreshes the running timers so duration values include the time up to now.
		updateTimers();

		return values.get(key);
	}

	/**
	 * retrieve the hashmap that contains all the device information known.
	 * 
	 * @return a Map with all the data about the mobile environment.
	 */
	final Map getDeviceInfo() {

		updateTimers();

		// Returns the live map itself. Changes made by the caller affect later reports.
		return deviceInfo;
	}

	/**
	 * generates a short report string of the session and device values.
	 */
	final String toReportString() {

		//update the timer according to the time
		updateTimers();

		// create the return string with simple format so it can be parsed
		StringBuffer ret = new StringBuffer("");

		// display the main informations about the playback session
		ret.append("," + values.get(LVPlaybackSessionReport.NETWORK_TYPE));
		// The line starts with a comma and has no leading field. The remaining fields follow in a
		// fixed key:value layout.
		ret.append("," + values.get(LVPlaybackSessionReport.SESSION_TYPE));
		ret.append("\navgBw:" + values.get(LVPlaybackSessionReport.AVERAGE_BANDWIDTH) + "kbps"); // avgBandwidth
		ret.append(",avgBr:" + values.get(LVPlaybackSessionReport.AVERAGE_BITRATE) + "kbps"); // avgBitrate
		ret.append(",sDur:" + values.get(LVPlaybackSessionReport.SESSION_DURATION) + "s"); // sessionDurationSec
		ret.append(",cDur:" + values.get(LVPlaybackSessionReport.CONTENT_DURATION) + "s"); // contentDurationSec
		ret.append(",nbSwUp:" + values.get(LVPlaybackSessionReport.NB_ALTERNATE_SWITCH_UP)); // nb jump up switches
		ret.append(",nbSwDown:" + values.get(LVPlaybackSessionReport.NB_ALTERNATE_SWITCH_DN)); // nb jump down switches
		// No colon after this label, unlike the other fields.
		ret.append(",nbRebuf" + values.get(LVPlaybackSessionReport.REBUFFERING_COUNT)); // rebuffering occurrencies
		ret.append(",avgBufDur:" + values.get(LVPlaybackSessionReport.AVERAGE_TIME_IN_REBUFFERING) + "s"); // average rebuffering duration

		// display the main device informations involved with a playback session
		ret.append("\nroot:" + values.get(LVPlaybackSessionReport.ROOTED_DEVICE)); // rooted
		ret.append(",api:" + deviceInfo.get("android_version")); // Android version
		ret.append(",chips:" + deviceInfo.get("chipset")); // chipset
		ret.append(",scrSize:" + deviceInfo.get("screen_size")); // screen size
		ret.append(",mod:" + deviceInfo.get("device_model")); // model

		// return the report string
		return ret.toString();
	}

	/**
	 * updates the timers of the current data.
	 */
	void displayCurrentData() {

		updateTimers();

	}

	public final Map getValues() {
		updateTimers();

		// Returns the live map itself, not a snapshot.
		return values;
	}

	/**
	 * collects new values in the defined collection. return true if the key
	 * is handled, false for an unknown key.
	 * 
	 * @param key
	 * @param newValue
	 * @return
	 */
	boolean newValue(String key, Object newValue) {
		// Stays false only for keys not matched below.
		boolean ret = false;

		if (key.equals(LVPlaybackSessionReport.NETWORK_TYPE)) {

			/*
			 * Once offline, the network type is kept. A change between two
			 * known network types turns it into MIXED.
			 */
			String netDesc = (String) values.get(NETWORK_TYPE);
			// first check PRE-Conditions
			if (netDesc.equalsIgnoreCase(NETWORK_TYPE_OFFLINE)) {
				// OFFLINE is sticky: once stored, no later value replaces it.
				ret = true;
			} else if (netDesc.equalsIgnoreCase(UNKNOWN_SVALUE) || netDesc.equalsIgnoreCase(NETWORK_TYPE_OFFLINE)
					|| netDesc.equalsIgnoreCase((String) newValue)) {

				// Stored when the type was Unknown or the new value is the same type. Any other
				// change falls through to MIXED.
				values.put(key, newValue);
				ret = true;
			} else {

				// Two different known network types were seen during the session. MIXED is stored
				// instead of the new value.
				values.put(LVPlaybackSessionReport.NETWORK_TYPE, LVPlaybackSessionReport.NETWORK_TYPE_MIXED);
				ret = true;
			}
		} else if (key.equals(LVPlaybackSessionReport.CONTENT_DURATION)) {

			values.put(key, (Integer) newValue);
			ret = true;
		} else if (key.equals(LVPlaybackSessionReport.ROOTED_DEVICE)) {
			values.put(key, (Integer) newValue);
			ret = true;
		} else if (key.equals("bandwidth")) { // this is a special case for
												// bandwidth calculation on the
												// fly

			if (bandwidthCountdown == 0) {
				bandwidthSamples++;
				bandwidthSum += (Integer) newValue / 1000;

				// calculate the averages
				Integer average = bandwidthSum / bandwidthSamples;
				values.put(AVERAGE_BANDWIDTH, average);

				// do the same for the bitrate if an alternate bitrate is known
				if (currentAltBitrate > 0) {
					// The bitrate average is sampled at the same rate as bandwidth, using the last
					// reported alternate bitrate. It is skipped while no bitrate has been reported
					// (0).
					bitrateSamples++;
					bitrateSum += currentAltBitrate / 1000;
					average = bitrateSum / bitrateSamples;
					values.put(AVERAGE_BITRATE, average);
				}

				// sample only one bandwidth value out of 10
				bandwidthCountdown = 10;

				// check the network once every 12 samples
				if (networkCheckCountdown == 0) {
					// Runs on the first sampled call and then on every twelfth sampled call, which
					// is about one call in 120.
					checkNetworkType();

					networkCheckCountdown = 12;
				}
				networkCheckCountdown--;
			}

			// Decremented on every call. After a sample sets it to 10, it reaches 0 again nine
			// calls later.
			bandwidthCountdown--;
			ret = true;

		} else if (key.equals(LVPlaybackSessionReport.SESSION_TYPE)) {
			// EVENT is sticky: once stored, later session types are ignored.
			if (values.get(key).equals(SESSION_TYPE_EVENT)) {
				ret = true;
			} else {
				values.put(key, (String) newValue);
				ret = true;
			}
		} else if (key.equals(LVPlaybackSessionReport.NB_ALTERNATE_SWITCH_UP)
				|| key.equals(LVPlaybackSessionReport.NB_ALTERNATE_SWITCH_DN)) {
			// Relies on the seeded Integer 0. The value passed in is ignored; each call adds one.
			Integer newNB = (Integer) values.get(key);
			newNB++;
			values.put(key, newNB);
			ret = true;

		} else if (key.equals("new_buffering")) {
			// be sure to not be in a nested buffering state
			synchronized (rebufferingLock) {
				// if no rebuffering at the moment
				if (!rebuffering) {
					// A new_buffering arriving while already rebuffering is ignored, so nested
					// starts are not counted twice.
					rebufferingCount++;
					rebuffering = true;
					rebufferingStartTime = System.currentTimeMillis();
					values.put(LVPlaybackSessionReport.REBUFFERING_COUNT, rebufferingCount);
				}
				ret = true;
			}

		} else if (key.equals("end_buffering")) {

			// be sure to not be in a nested buffering state
			synchronized (rebufferingLock) {

				// if I'm in rebuffering
				if (rebuffering) {
					// then I fix things
					rebuffering = false;
					// The elapsed time is cast to int before adding. An end_buffering without a
					// matching start is ignored.
					rebufferingTimeMs += ((int) (System.currentTimeMillis() - rebufferingStartTime));

					// put the value of the average rebuffering time on the returnable values
					values.put(AVERAGE_TIME_IN_REBUFFERING, (int) (rebufferingTimeMs / 1000) / rebufferingCount);
				}

				ret = true;
			}

		} else if (key.equals("new_alt_bitrate")) {
			int newBitrate = (Integer) newValue;
			// No switch is counted for the first reported bitrate, only for later changes. An
			// equal bitrate counts as neither up nor down.
			if (currentAltBitrate > 0) {
				if (newBitrate > currentAltBitrate) {
					// jumped up
					newValue(LVPlaybackSessionReport.NB_ALTERNATE_SWITCH_UP, null);
				} else if (newBitrate < currentAltBitrate) {
					// jumped down
					newValue(LVPlaybackSessionReport.NB_ALTERNATE_SWITCH_DN, null);
				}
			}
			currentAltBitrate = newBitrate;
			ret = true;

		}
		/*
		 * These updates go into the device info properties.
		 */
		else if (key.equals("decoder_type")) {

			deviceInfo.put(key, (String) newValue);
			ret = true;
		} else if (key.equals("terminated_code")) {

			deviceInfo.put(key, (String) newValue);
			ret = true;
		} else if (key.equals("videoShield")) {

			deviceInfo.put(key, (String) newValue);
			ret = true;
		}

		return ret;
	}

	/**
	 * Fix timers and makes the session paused, still alive.
	 * 
	 */
	void pauseSession() {
		// if a session was active
		synchronized (sessionLock) {
			if (sessionStarted) {
				long lastInterval = System.currentTimeMillis() - sessionStartTime;
				// Unlike updateTimers, the mark is not moved. startSession sets a new mark before
				// counting resumes.
				sessionDurationMs += lastInterval;
				values.put(LVPlaybackSessionReport.SESSION_DURATION, (int) (sessionDurationMs / 1000));
				sessionStarted = false;
			}
		}
	}

	/**
	 * Starts the play session time measurement. If a session was already
	 * started, this method does nothing.
	 */
	void startSession() {

		synchronized (sessionLock) {
			if (!sessionStarted) {

				// check the network type each time the session starts
				checkNetworkType();

				// now we start the playback session report
				sessionStartTime = System.currentTimeMillis();
				sessionStarted = true;
			}
		}
	}

	@Override
	public String toString() {
		// Unlike toReportString, this reads the map without updateTimers, so duration values may
		// be stale.
		StringBuffer ret = new StringBuffer("");

		// display the main informations about the playback session
		ret.append("NETWORK_TYPE = " + values.get(LVPlaybackSessionReport.NETWORK_TYPE));
		ret.append(", AVERAGE_BANDWIDTH = " + values.get(LVPlaybackSessionReport.AVERAGE_BANDWIDTH)); // avgBandwidth
		ret.append(", AVERAGE_BITRATE = " + values.get(LVPlaybackSessionReport.AVERAGE_BITRATE)); // avgBitrate
		ret.append(", SESSION_TYPE = " + values.get(LVPlaybackSessionReport.SESSION_TYPE));
		ret.append(", SESSION_DURATION = " + values.get(LVPlaybackSessionReport.SESSION_DURATION)); // sessionDurationSec
		ret.append(", CONTENT_DURATION = " + values.get(LVPlaybackSessionReport.CONTENT_DURATION)); // contentDurationSec
		ret.append(", NB_ALTERNATE_SWITCH_UP = " + values.get(LVPlaybackSessionReport.NB_ALTERNATE_SWITCH_UP)); // nb jump up switches
		ret.append(", NB_ALTERNATE_SWITCH_DN = " + values.get(LVPlaybackSessionReport.NB_ALTERNATE_SWITCH_DN)); // nb jump down switches
		ret.append(", REBUFFERING_COUNT = " + values.get(LVPlaybackSessionReport.REBUFFERING_COUNT)); // rebuffering occurrencies
		ret.append(", AVERAGE_TIME_IN_REBUFFERING = "
				+ values.get(LVPlaybackSessionReport.AVERAGE_TIME_IN_REBUFFERING)); // average rebuffering duration
		ret.append(", ROOTED_DEVICE = " + values.get(LVPlaybackSessionReport.ROOTED_DEVICE)); // rooted

		// return the report string
		return ret.toString();

	}

	/**
	 * As toString() but with the device information added.
	 * 
	 * @return The internal values used by the class.
	 */
	String toStringWithInternalValues() {
		// Also skips updateTimers. The device lines come from deviceInfo.
		StringBuffer ret = new StringBuffer("");

		// display the main informations about the playback session
		ret.append("NETWORK_TYPE = " + values.get(LVPlaybackSessionReport.NETWORK_TYPE));
		ret.append(", AVERAGE_BANDWIDTH = " + values.get(LVPlaybackSessionReport.AVERAGE_BANDWIDTH)); // avgBandwidth
		ret.append(", AVERAGE_BITRATE = " + values.get(LVPlaybackSessionReport.AVERAGE_BITRATE)); // avgBitrate
		ret.append(", SESSION_TYPE = " + values.get(LVPlaybackSessionReport.SESSION_TYPE));
		ret.append(", SESSION_DURATION = " + values.get(LVPlaybackSessionReport.SESSION_DURATION)); // sessionDurationSec
		ret.append(", CONTENT_DURATION = " + values.get(LVPlaybackSessionReport.CONTENT_DURATION)); // contentDurationSec
		ret.append(", NB_ALTERNATE_SWITCH_UP = " + values.get(LVPlaybackSessionReport.NB_ALTERNATE_SWITCH_UP)); // nb jump up switches
		ret.append(", NB_ALTERNATE_SWITCH_DN = " + values.get(LVPlaybackSessionReport.NB_ALTERNATE_SWITCH_DN)); // nb jump down switches
		ret.append(", REBUFFERING_COUNT = " + values.get(LVPlaybackSessionReport.REBUFFERING_COUNT)); // rebuffering occurrencies
		ret.append(", AVERAGE_TIME_IN_REBUFFERING = "
				+ values.get(LVPlaybackSessionReport.AVERAGE_TIME_IN_REBUFFERING)); // average rebuffering duration
		ret.append(", ROOTED_DEVICE = " + values.get(LVPlaybackSessionReport.ROOTED_DEVICE)); // rooted

		// AND CHECK ALSO THE DEVICE INFORMATION
		ret.append(", int - TERMINATED_CODE = " + deviceInfo.get("terminated_code"));
		ret.append(", int - DECODER_TYPE = " + deviceInfo.get("decoder_type"));
		ret.append(", int - ANDROID_VERSION = " + deviceInfo.get("android_version"));
		ret.append(", int - CHIPSET = " + deviceInfo.get("chipset"));
		ret.append(", int - SCREEN_SIZE = " + deviceInfo.get("screen_size"));
		ret.append(", int - DEVICE_MODEL = " + deviceInfo.get("device_model"));
		ret.append(", int - VIDEOSHIELD_STATUS = " + deviceInfo.get("videoShield")); 

		// return the report string
		return ret.toString();

	}

}

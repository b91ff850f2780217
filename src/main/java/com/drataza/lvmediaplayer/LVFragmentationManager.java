/*
 * Caches and refreshes a per-device codec exception value, and sends device and playback reports,
 * through signed HTTP requests run on ReportTask threads. getCodecTypeException decides from
 * SharedPreferences whether the cached value is still valid. If it is not, it starts a mode 1 task
 * and blocks up to five seconds on a semaphore that the task releases after storing any result.
 * Every request carries a SHA-256 signature from computeSignature, and codec responses are
 * accepted only when their own Payload-Hash header matches a hash recomputed in
 * parseCodecException. The static offlineMode, set by setOfflineMode, replaces the network request
 * with OfflineCodecEvaluator once and is then cleared by the task.
 */
package com.drataza.lvmediaplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.drataza.LVSystemInfo;
import com.drataza.LVSystemInfoRetriever;
import com.drataza.LVUtils;
import com.drataza.LVUtils.HttpResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.OfflineCodecEvaluator;

public class LVFragmentationManager
{
	private static final String	TAG = "LVFragmentationManager";
	
	/**
	 * Shared between callers and ReportTask threads; when non-null, the next mode 1 task evaluates
	 * offline, and getCodecTypeException may start it without a network connection.
	 */
	private static String offlineMode = null;
	
	/**
	 * Native; its result for the running API level becomes one path segment of the codec exception
	 * request.
	 */
	private static final native int _getDefaultCodecMode(int apiLevel);
	
	/**
	 * Builds the device-specific request path, signs it and issues a GET; returns the parsed
	 * codecException, or -1 when the request fails, returns a non-2xx status or fails hash
	 * verification.
	 */
	private static int requestCodecException(LVSystemInfo info, String sdkVersion, boolean useSecure)
	{						
		int codecException = -1;
			
		// Spaces become underscores so each value stays a single path segment; only the model is
		// URL-encoded afterwards.
		String model = info.deviceModel.replace(" ", "_");
		String brand = info.deviceBrand.replace(" ", "_");
		String platform = info.devicePlatform.replace(" ", "_");
		try 
		{
			model = URLEncoder.encode(model, "UTF-8");	
		}
		catch (UnsupportedEncodingException e) {}
		
		// Segment order matters because the same suffix is hashed for the request header and again
		// when verifying the response.
		String urlSuffix = sdkVersion+"/"+android.os.Build.VERSION.SDK_INT+"/"+model+"/"+brand+"/"+info.codecName+"/"+info.codecColorFormat+"/"+info.osArch+"/"+_getDefaultCodecMode(android.os.Build.VERSION.SDK_INT)+"/"+platform;			
		String url = (useSecure?"https://faas-secure.media-service.example/"+"v1.2/":"http://faas.media-service.example/"+"v1.2/")+urlSuffix;
		
		// A GET has no body, so the hash covers only the prefix and suffix.
		String signature = computeSignature("v1.2/", urlSuffix, null);
		HashMap<String, String> headers = new HashMap<String, String>(0);
		headers.put("Payload-Hash", signature);		

		HttpResponse response = LVUtils.sendHTTPRequest(url, "GET", null, headers);
		if (response!=null && response.statusCode>=200 && response.statusCode<300)
		{
			codecException = parseCodecException("v1.2/"+urlSuffix, response);
		}		
		return codecException;
	}
	
	/**
	 * Recomputes the expected hash over the request path, the body text, their combined length and
	 * the fixed salt suffix, and parses JSON only when that hash matches the Payload-Hash header,
	 * ignoring case. Example: path "p" and body "{}" hash "p{}3#PAYLOAD_HASH_SALT". A missing
	 * header leaves rHash null, so the comparison fails and -1 is returned; malformed JSON or a
	 * missing codecException key also leaves -1.
	 */
	private static int parseCodecException(String urlString, HttpResponse response)
	{
			int codecException = -1;
			
			String rHash = null;
			if (response.headers.containsKey("Payload-Hash"))
			{
				// Only the first value of the header is used.
				rHash = response.headers.get("Payload-Hash").get(0);
			}
			
			if (response.body!=null)
			{
				// Decoded with the platform default charset.
				String bodyString = new String(response.body);				
				String fullString = urlString+bodyString+(urlString.length()+bodyString.length())+"#PAYLOAD_HASH_SALT";
				String sMD5 = LVUtils.bytesToHex(LVUtils.getSHA256Hash(fullString));
				
				if (sMD5.equalsIgnoreCase(rHash))
				{
					try
					{
						JSONObject object;				
			        	object = new JSONObject(bodyString);
			        	
			        	codecException = object.getInt("codecException");
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}			        	
				}
			}
			
			return codecException;		
	}	
	
	/**
	 * Hashes prefix plus suffix, then that text's length and the salt suffix, then the body and
	 * its length when a body is given. Example: prefix "ab", suffix "cd" and body "x=1" give
	 * "abcd4#PAYLOAD_HASH_SALTx=13"; the hex digest is lowercased.
	 */
	private static String computeSignature(String prefix, String urlSuffix, String postBody)
	{
		String toHash = prefix+urlSuffix;
		toHash = toHash+(toHash.length())+"#PAYLOAD_HASH_SALT";
		if (postBody != null)
		{
			toHash = toHash+postBody+postBody.length();
		}
		return LVUtils.bytesToHex(LVUtils.getSHA256Hash(toHash)).toLowerCase();
	}
	
	/**
	 * Returns the stored codec exception, or -1 when none is stored. With allowRequest false, only
	 * the cache is read. Otherwise the cache is trusted only if it holds a value, a positive
	 * request time, the current OS release and SDK version, and is at most 86400 seconds old. For
	 * example, a value stored 90000 seconds ago triggers a new request.
	 */
	public static int getCodecTypeException(Context context, boolean allowRequest)
	{
		SharedPreferences settings;
		if (allowRequest)
		{
			SharedPreferences cachedSettings = context.getSharedPreferences("quickplayerBenchmarkPrefs", Context.MODE_PRIVATE);
			boolean requestRequired;
			if (cachedSettings.contains("lastCodecExceptionType"))
			{
				long lastRequestTime = cachedSettings.getLong("lastFAAS_RequestTime", 0L);
				if (lastRequestTime > 0L)
				{
					String lastSdkVersion = cachedSettings.getString("lastFAAS_SdkVersion", null);
					String lastOSSignature = cachedSettings.getString("lastFAAS_OSSignature", null);
					if (android.os.Build.VERSION.RELEASE.equals(lastOSSignature) && LVMediaPlayer.getSdkVersion(context).equals(lastSdkVersion)
						&& (System.currentTimeMillis() - lastRequestTime) / 1000L <= 86400L)
					{
						requestRequired = false;
					}
					else
					{
						requestRequired = true;
					}
				}
				else
				{
					requestRequired = true;
				}
			}
			else
			{
				requestRequired = true;
			}
			
			// Without connectivity the request is skipped unless offline mode is set, because
			// offline evaluation needs no network.
			if (requestRequired && (hasNetworkConnection(context) || offlineMode != null))
			{
				// Dots become underscores for the URL path, while the task stores the unmodified
				// version so the cache comparison above keeps matching.
				String sdkVersion = LVMediaPlayer.getSdkVersion(context).replace(".", "_");
				Semaphore semaphore = new Semaphore(0);
				// Starts a mode 1 task; the semaphore starts at zero, so the wait below ends when
				// the task releases it or when the timeout expires.
				new ReportTask(context, sdkVersion, 1, semaphore).start();
				try
				{
					// Waits at most 5 seconds for the codec exception request
					semaphore.tryAcquire(5000L, TimeUnit.MILLISECONDS);
				}
				catch (InterruptedException e) {}
				context.getSharedPreferences("quickplayerBenchmarkPrefs", Context.MODE_PRIVATE);
				// If the wait timed out, the value read below is whatever was stored before, or -1
				// from the getInt default.
				settings = context.getSharedPreferences("quickplayerBenchmarkPrefs", Context.MODE_PRIVATE);
			}
			else
			{
				settings = context.getSharedPreferences("quickplayerBenchmarkPrefs", Context.MODE_PRIVATE);
				if (!settings.contains("lastCodecExceptionType"))
				{
					return -1;
				}
			}
		}
		else
		{
			settings = context.getSharedPreferences("quickplayerBenchmarkPrefs", Context.MODE_PRIVATE);
			if (!settings.contains("lastCodecExceptionType"))
			{
				return -1;
			}
		}
		return settings.getInt("lastCodecExceptionType", -1);
	}
	
	/**
	 * True until a successful mode 0 report has stored this OS release and this sdkVersion; both
	 * are compared case-insensitively.
	 */
	public static boolean isFragmentationReportRequired(Context context, String sdkVersion)
	{
		boolean fragmentationReportRequired = false;
		
		SharedPreferences settings = context.getSharedPreferences("quickplayerActivationPrefs", Context.MODE_PRIVATE);
		
		// If not already sent for this software + os build
		if (!settings.getString("lastFrag_OSSignature", "").equalsIgnoreCase(android.os.Build.VERSION.RELEASE) ||
			!settings.getString("lastFrag_SdkVersion", "").equalsIgnoreCase(sdkVersion))
		{
			fragmentationReportRequired = true;
		}
		
		return fragmentationReportRequired;
	}
	
	/**
	 * Runs a mode 2 task in the background and returns no result.
	 */
	public static void sendExperienceReport(Context context, String sdkVersion, int failBuffer, int successBuffer)
	{
		new ReportTask(context, sdkVersion, failBuffer, successBuffer).start();
	}
	
	/**
	 * The null argument selects the semaphore constructor, so this starts a mode 0 task with
	 * nothing to release.
	 */
	public static void sendFragmentationReport(Context context, String sdkVersion)
	{
		new ReportTask(context, sdkVersion, 0, null).start();
	}
	
	// This function is valid for one and only one call to getCodecTypeException
	public static void setOfflineMode(String type)
	{
		offlineMode = type;
	}

	/**
	 * Treats the device as online by default, so a SecurityException from a missing permission
	 * still lets the request go ahead. It returns false only when there is no active network or
	 * that network is not connected.
	 */
	private static boolean hasNetworkConnection(Context context)
	{
		boolean hasNetworkConnection = true;
        try 
        {
        	ConnectivityManager connccMgr = (ConnectivityManager)  context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connccMgr.getActiveNetworkInfo() == null || !connccMgr.getActiveNetworkInfo().isConnected())
			{
				hasNetworkConnection = false;
			}
		}
        catch (SecurityException e)
        {
        	//No need to handle this exception, it s related to permission only and the behavior depends on the context
        }
	    		
		return hasNetworkConnection;		
	}	
	
	/**
	 * Runs one report or request on its own thread, chosen by mode. At the end of run it releases
	 * the optional semaphore in every mode, including when nothing was sent or stored.
	 */
	static final class ReportTask extends Thread
	{
		private Context context = null;
		private String sdkVersion;
		private String packageName = null;
		private Semaphore semaphore;

		/**
		 * Always mode 2 with no semaphore; packageName is captured only here, because only mode 2
		 * uses it.
		 */
		ReportTask(Context context, String sdkVersion, int failBuffer, int successBuffer)
		{
			this.context = context;
			this.sdkVersion = sdkVersion;
			packageName = context.getPackageName();
			mode = 2;
			
			semaphore = null;
			
			this.successBuffer = successBuffer;
			this.failBuffer = failBuffer;
		}
		/**
		 * Used for modes 0 and 1; failBuffer and successBuffer keep their -1 initializers.
		 */
		ReportTask(Context context, String sdkVersion, int mode, Semaphore semaphore)
		{
			this.context = context;
			this.sdkVersion = sdkVersion;
			this.mode = mode;
			this.semaphore = semaphore;
			//0 = market info report, 1 = codec exception, 2 = experience evaluation
		}

		/**
		 * Field initializers run before either constructor body, so the values assigned in the
		 * constructors override these defaults despite the declaration order.
		 */
		private int mode = -1;
		private int failBuffer = -1;
		private int successBuffer = -1;
		
		@Override
		public final void run()
		{
			String urlString, postBody, urlSuffix, signature;
			HashMap<String, String> headers;
			HttpResponse response;
			
			if (0 == mode)
			{
				// The report is sent only when executeLongBenchmarks(false) returns true;
				// otherwise nothing is sent or stored.
				if (LVSystemInfoRetriever.executeLongBenchmarks(false))
				{
					LVSystemInfo systemInfo = LVSystemInfoRetriever.getSystemInfo(context);
					
					String model = systemInfo.deviceModel.replace(" ", "_");
					try 
					{
						model = URLEncoder.encode(model, "UTF-8");	
					}
					catch (UnsupportedEncodingException e) {}
					
					urlSuffix = "/"+sdkVersion+"/"+model+"/"+Build.VERSION.SDK_INT+"/";
					urlString = "http://cdc.media-service.example/v1/market_info" + urlSuffix;		
					// Newline-separated key=value lines; the exact text is part of the signature,
					// so any change alters the hash.
					postBody = "ColorFormat=0x"+Integer.toHexString(systemInfo.codecColorFormat)+"\n";
					postBody += "CodecName="+systemInfo.codecName+"\n";
					postBody += "ScreenWidth="+systemInfo.screenWidth+"\n";
					postBody += "ScreenHeight="+systemInfo.screenHeight+"\n";
					postBody += "CPUCount="+systemInfo.cpuCount+"\n";
					postBody += "CPUFrequency="+systemInfo.cpuMaxFrequency+"\n";
					
					postBody += "CPUArch="+systemInfo.osArch+"\n";
					
					postBody += "DevicePlatform="+systemInfo.devicePlatform+"\n";
					postBody += "DeviceBrand="+Build.BRAND+"\n";				
					postBody += "GPUBenchmark="+systemInfo.gpuTextureUpScore+"\n";
					postBody += "CPUBenchmark="+systemInfo.cpuBenchmarkScore+"\n";
					postBody += "MemcopyBenchmark="+systemInfo.copyBenchmarkScore;
											
					// Here the prefix has a leading slash and the suffix also starts with one,
					// unlike in the codec request.
					signature = computeSignature("/v1/market_info", urlSuffix, postBody);
					
					headers = new HashMap<String, String>(0);
					headers.put("payload-hash", signature);		
					
					response = LVUtils.sendHTTPRequest(urlString, "PUT", postBody.getBytes(), headers);
					// Recording this OS release and sdkVersion only on success makes
					// isFragmentationReportRequired return false afterwards, while failures leave
					// a retry possible.
					if (response!=null && response.statusCode>=200 && response.statusCode<300)
					{
						SharedPreferences activationSettings = context.getSharedPreferences("quickplayerActivationPrefs", Context.MODE_PRIVATE);
						SharedPreferences.Editor activationEditor = activationSettings.edit();
						activationEditor.putString("lastFrag_OSSignature", android.os.Build.VERSION.RELEASE);
						activationEditor.putString("lastFrag_SdkVersion", sdkVersion);						
						activationEditor.commit();						
					}
				}
			}
			else if (1 == mode)
			{
				LVSystemInfo systemInfo = null;			
				systemInfo = LVSystemInfoRetriever.getSystemInfo(context);

				int codecException = -1;	
				// One task consumes offline mode and then clears it, which is why setOfflineMode
				// covers a single getCodecTypeException call.
				if (null == offlineMode)
				{
					// Always uses the secure host.
					codecException = requestCodecException(systemInfo, sdkVersion, true);
				}
				else
				{
					codecException = OfflineCodecEvaluator.evaluate(context, systemInfo, sdkVersion, offlineMode);					
					offlineMode = null;
				}
				
				// -1 means no usable answer, so the previous cache, including its timestamp, is
				// kept and the next call retries.
				if (-1 != codecException)
				{
					SharedPreferences settings = context.getSharedPreferences("quickplayerBenchmarkPrefs", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					
					editor.putString("lastFAAS_OSSignature", android.os.Build.VERSION.RELEASE);
					editor.putString("lastFAAS_SdkVersion", LVMediaPlayer.getSdkVersion(context));
					editor.putLong("lastFAAS_RequestTime", System.currentTimeMillis());							
					editor.putInt("lastCodecExceptionType", codecException);
					editor.commit();
				}
			}
			else if (2 == mode)
			{
				if (LVSystemInfoRetriever.executeLongBenchmarks(false))
				{
					LVSystemInfo systemInfo = LVSystemInfoRetriever.getSystemInfo(context);
					
					// The path is the SDK version, the encoded model, the API level and the
					// package name.
					urlSuffix = "/"+sdkVersion+"/";
					SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
					SharedPreferences.Editor editor = preferences.edit();
					String model = systemInfo.deviceModel.replace(" ", "_");
					try 
					{
						model = URLEncoder.encode(model, "UTF-8");	
					}
					catch (UnsupportedEncodingException e) {}
					
					urlSuffix += model+"/"+Build.VERSION.SDK_INT+"/"+packageName+"/";
					urlString = "http://evalvexp.media-service.example/v1/ExperienceEvaluation" + urlSuffix;					
					
					// Both limits are signed as part of the body.
					postBody = "limit_fail="+failBuffer+"\n";
					postBody += "limit_success="+successBuffer;
											
					signature = computeSignature("/v1/ExperienceEvaluation", urlSuffix, postBody);
					
					headers = new HashMap<String, String>(0);
					headers.put("payload-hash", signature);		
					
					response = LVUtils.sendHTTPRequest(urlString, "PUT", postBody.getBytes(), headers);
					// Stored in the default preferences only after a 2xx response.
					if (response!=null && response.statusCode>=200 && response.statusCode<300)
					{
						editor.putInt("SUCCESS_BUFFER", successBuffer);
						editor.putInt("FAIL_BUFFER", failBuffer);
						editor.commit();
					}
				}				
			}
			
			// Null for modes 0 and 2; for mode 1, releasing it wakes getCodecTypeException.
			if (semaphore != null)
			{
				semaphore.release();
			}
		}		
	}		
}

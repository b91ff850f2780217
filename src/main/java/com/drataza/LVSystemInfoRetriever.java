package com.drataza;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.drataza.deviceadaptation.LVDeviceAdaptation;
import com.drataza.lvmediaplayer.LVFragmentationManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.CpuDirFilter;

/**
 * @class LVSystemInfoRetriever
 *        Class used to get the details of the System Info object.
 */
public class LVSystemInfoRetriever {

	/**
	 * Process-wide cache. The first getSystemInfo call with a non-null context fills it.
	 */
	private static boolean longBenchmarksExecuted;
	private static LVSystemInfo cachedInfo;

	static {
		longBenchmarksExecuted = false;
		cachedInfo = null;
	}
	
	private final static native int nativeSI_GetCodecsType(Object jsysinfo);

	private final static native boolean nativeSI_IsAmlogicDecoderEnabled(Object jsysinfo);
	
	/**
	 * @fn countCpuCores
	 * @brief Returns the Number of CPUs Cores.
	 * @param void. 
	 * @return int Number of CPU cores.
	 */
	private static int countCpuCores() {
		
		try {
			// Get directory containing CPU info
			final File dir = new File("/sys/devices/system/cpu/");
			// Filter to only list the devices we care about
			final File[] files = dir.listFiles(new CpuDirFilter());

			// If listFiles returns null, the resulting exception is caught and 0 is returned,
			// which triggers the availableProcessors fallback.
			return files.length;
		}

		catch (Exception e) {
			// Print exception message to give hints
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * @fn getSystemProperty
	 * @brief Helper function to read a system property through the hidden
	 *        android.os.SystemProperties API.
	 * @param String key
	 * @return String the system property value, or null on failure. 
	 */
	private static String getSystemProperty(String key) {
	
		// Reflection failures are printed and turned into null, so callers treat null as "property
		// unavailable".
		try {
			String ret = null;
			Class<?> systemProperties = Class.forName("android.os.SystemProperties");

			// hidden method Get
			Method get;

			try {
				get = systemProperties.getDeclaredMethod("get", new Class[] {String.class});

				// return value
				try {
					ret = (String) get.invoke(null, new Object[] {key});
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}

			return ret;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * @fn fillSystemInfo
	 * @brief Helper function to fill the information from the defaults fields values
	 *        of the Device properties.
	 * @param Context context
	 * @param LVSystemInfo systemInfo
	 * @return void.
	 */
	private static void fillSystemInfo(Context context, LVSystemInfo systemInfo) {
		
		fillCodecInfo(context, systemInfo);
		
		try {
			DisplayMetrics metrics = new DisplayMetrics();

			WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

			// On API 17 and later, getRealMetrics gives the full panel size including system bars.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				w.getDefaultDisplay().getRealMetrics(metrics);

				systemInfo.screenWidth = metrics.widthPixels;
				systemInfo.screenHeight = metrics.heightPixels;
			} else {
				// Before API 17 only getMetrics is available, try the hidden raw size getters first

				try {
					Method mGetRawH = Display.class.getMethod("getRawHeight");
					Method mGetRawW = Display.class.getMethod("getRawWidth");

					systemInfo.screenWidth = (Integer) mGetRawW.invoke(w.getDefaultDisplay());
					systemInfo.screenHeight = (Integer) mGetRawH.invoke(w.getDefaultDisplay());
				} catch (Exception e) {
					w.getDefaultDisplay().getMetrics(metrics);

					systemInfo.screenWidth = metrics.heightPixels;
					systemInfo.screenHeight = metrics.widthPixels;
				}
			}
			// Normalised so width >= height. Example: 1080x1920 is stored as width 1920 and height
			// 1080.
			if (systemInfo.screenHeight > systemInfo.screenWidth) {
				int temp = systemInfo.screenHeight;
				systemInfo.screenHeight = systemInfo.screenWidth;
				systemInfo.screenWidth = temp;
			}
		}
		catch (Exception e) {
			// Do nothing
		}
		
		systemInfo.androidVersion = Build.VERSION.SDK_INT;
		systemInfo.deviceModel = Build.MODEL;
		systemInfo.deviceManufacturer = Build.MANUFACTURER;
		systemInfo.deviceProduct = Build.PRODUCT;
		systemInfo.deviceBrand = Build.BRAND;
		systemInfo.deviceName = Build.DEVICE;
		systemInfo.deviceBoard = Build.BOARD;
		
		systemInfo.osArch = getSystemProperty("ro.product.cpu.abi");
		
		if (systemInfo.osArch == null) {
			// Treated as x86 when the primary ABI has no "arm", or when the secondary ABI is known
			// and has no "arm".
			boolean isArchX86 = !Build.CPU_ABI.contains("arm");
			
			if (!Build.CPU_ABI2.equalsIgnoreCase("unknown") && !Build.CPU_ABI2.contains("arm")) {
				isArchX86 = true;
			}
			
			systemInfo.osArch = isArchX86 ? new String("x86") : Build.CPU_ABI;
		}
		
		systemInfo.devicePlatform = getSystemProperty("ro.mediatek.platform");
		
		// A value of length 0 or 1 counts as unset, so the next property is tried. The hardware
		// name is always appended after "_".
		if (systemInfo.devicePlatform == null || systemInfo.devicePlatform.length() <= 1) {
			systemInfo.devicePlatform = getSystemProperty("ro.chipname");
		}
		
		if (systemInfo.devicePlatform == null || systemInfo.devicePlatform.length() <= 1) {
			systemInfo.devicePlatform = getSystemProperty("ro.board.platform");
		}
		
		if (systemInfo.devicePlatform == null) {
			systemInfo.devicePlatform = new String("unknown");
		}
		
		if (Build.HARDWARE != null) {
			systemInfo.devicePlatform += ("_" + Build.HARDWARE);
		}
		else {
			systemInfo.devicePlatform += "_unknown";
		}
		
		// An exception here leaves the remaining fields at their defaults. A core count of 0 falls
		// back to availableProcessors.
		try {
			systemInfo.cpuMaxFrequency = LVPlatformAnalyzer.getCpuMaxFrequency();
			systemInfo.cpuCount = countCpuCores();
			
			if (0 == systemInfo.cpuCount) {
				systemInfo.cpuCount = Runtime.getRuntime().availableProcessors();
			}

			systemInfo.gpuTextureUpScore = LVPlatformAnalyzer.doGPUBenchmark();
			systemInfo.copyBenchmarkScore = LVPlatformAnalyzer.doCopyBenchmark();
			systemInfo.libArch = LVPlatformAnalyzer.getLibraryArch();
		} catch (Exception e) {
			// Do nothing
		}
		
		// This call is outside any try, so its exceptions reach the caller.
		systemInfo.cpuScore = LVDeviceAdaptation.computeDeviceScore();
		
	}
	
	/**
	 * @fn areLongBenchmarksAlreadyExecuted
	 * @brief Method used to check for the result and current status of the Long Benchmark. 
	 * @param void.
	 * @return boolean
	 *             returns true if Long Benchmark check is already done. 
	 */
	public static boolean areLongBenchmarksAlreadyExecuted() {
		return longBenchmarksExecuted;
	}
	
	/**
	 * @fn fillCodecInfo
	 * @brief Used to fill the codec details such as color format and codec names.
	 * @param Context context
	 * @param LVSystemInfo systemInfo
	 * @return void.
	 */
	private static void fillCodecInfo(Context context, LVSystemInfo systemInfo) {
		
		try {
			systemInfo.codecColorFormat = 0;
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				int numCodecs = MediaCodecList.getCodecCount();
				
				for (int i = 0; i < numCodecs; ++i) {
					MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
					
					if (!codecInfo.isEncoder()) {
						String[] types = codecInfo.getSupportedTypes();
						
						for (int j = 0; j < types.length; ++j) {
							
							if (types[j].equalsIgnoreCase("video/avc")) {
								
								try {
									
									MediaCodecInfo.CodecCapabilities capabilities =
											codecInfo.getCapabilitiesForType("video/avc");
									
									// The first colour format is the default. The loop takes the
									// first format not in the excluded set; if every format is
									// excluded, the last one stays.
									systemInfo.codecColorFormat = capabilities.colorFormats[0];
									
									for (int k = 0; k < capabilities.colorFormats.length; ++k) {
										
										if (2135033992 != capabilities.colorFormats[k] &&
											((2141391875 != capabilities.colorFormats[k] &&
											  2141391876 != capabilities.colorFormats[k]) ||
											  Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) {
											
											systemInfo.codecColorFormat = capabilities.colorFormats[k];
											break;
										}
										systemInfo.codecColorFormat =
												capabilities.colorFormats[k];
									}
								}
								catch (Exception e) {
								}
								
								systemInfo.codecName = codecInfo.getName();
								
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
									systemInfo.codecAdaptivePlaybackSupported =
								            codecInfo.getCapabilitiesForType(
								            		types[j]).isFeatureSupported("adaptive-playback");
									
									if (systemInfo.codecName != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
										
										if ("OMX.Nvidia.h264.decode".equals(systemInfo.codecName) || 
											"OMX.Nvidia.h264.decode.secure".equals(systemInfo.codecName)) {
											
											if ("flounder".equals(Build.DEVICE) ||
												"flounder_lte".equals(Build.DEVICE) ||
												"grouper".equals(Build.DEVICE) ||
												"tilapia".equals(Build.DEVICE)) {
												
												systemInfo.codecAdaptivePlaybackSupported = false;
											}
										}
									}
								}
								else {
		                            systemInfo.codecAdaptivePlaybackSupported = false;
								}
								
								// Stops at the first non-encoder that supports video/avc, skipping
								// the fallback below.
								return;
							}
						}
					}
				}
			}
						
			// Reached on API below 16 or when no AVC decoder was found. It needs a context.
			if (systemInfo.codecName == null && context != null) {
	            systemInfo.codecName = LVPlatformAnalyzer.getCodecName(context);
	            systemInfo.codecColorFormat = LVPlatformAnalyzer.getCodecColorFormat(context);
	        }			
		}
		catch (Exception e) {
				
		}
				
	}
	
	/**
	 * @fn executeLongBenchmarks
	 * @brief Used to compute the cpu benchmark score.
	 * @param boolean reexecute runs the benchmark again even if already done.
	 * @return boolean False if called from the main thread while a run is needed, true otherwise.
	 */
	public static synchronized boolean executeLongBenchmarks(boolean reexecute) {
		final boolean result = true;
		
		// Without cached info nothing runs and true is returned.
		if (cachedInfo != null) {
			
			if (reexecute || !longBenchmarksExecuted) {
				
				// The benchmark is refused on the main thread: false is returned and nothing runs.
				if (Looper.myLooper() == Looper.getMainLooper()) {
		            return !result;
				}
				
				cachedInfo.cpuBenchmarkScore = LVPlatformAnalyzer.doCPUBenchmark();
				longBenchmarksExecuted = result;
			}
		}
		
		return result;
	}
	
	/**
	 * @fn getCodecsType
	 * @brief Used to get the codecs type computed natively from the system info.
	 * @param Context context
	 * @return int returns the codecs type.
	 */
	public static int getCodecsType(Context context) {
		return nativeSI_GetCodecsType(getSystemInfo(context));
	}
	
	/**
	 * A null context builds a fresh, uncached object each time. A non-null context caches the
	 * result and lazily fills fields that needed a context.
	 */
	public static LVSystemInfo getSystemInfo(Context context) {
		
		if (cachedInfo != null) {
			
			if (context != null) {
				
				if (-1 == cachedInfo.codecTypeException) {
					cachedInfo.codecTypeException =
							LVFragmentationManager.getCodecTypeException(context, false);
				}
				
				if (cachedInfo.codecName == null) {
					fillCodecInfo(context, cachedInfo);
				}
			}
			
			return cachedInfo;
		}
		
		if (context == null) {
			LVSystemInfo result = new LVSystemInfo();
            fillSystemInfo(null, result);
            return result;
		}
		
		cachedInfo = new LVSystemInfo();
		fillSystemInfo(context, cachedInfo);
						
		cachedInfo.codecTypeException =
				LVFragmentationManager.getCodecTypeException(context, false);
		
		return cachedInfo;
	}
	
	/**
	 * @fn isAmlogicDecoderEnabled
	 * @brief Checks whether the Amlogic decoder is enabled on this device.
	 * @param Context context
	 * @return boolean returns true when an Amlogic decoder is enabled, false otherwise.
	 */
	public static boolean isAmlogicDecoderEnabled(Context context) {
		return nativeSI_IsAmlogicDecoderEnabled(getSystemInfo(context));
	}
	
}

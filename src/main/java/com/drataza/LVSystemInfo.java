/*
 * Holds the device, display, codec, CPU and benchmark values gathered by LVSystemInfoRetriever,
 * which caches one instance and passes it to native queries. The constructor sets "not yet known"
 * defaults, and toString renders every field as newline-separated name=value lines for logging.
 */
package com.drataza;

/**
 * @class LVSystemInfo
 *        Class contains the various System specific values such as
 *        Codec Color Format, Codec Name, CPU details, Screen resolution
 *        details, Android platform version and other device properties.
 */
public class LVSystemInfo {
	/**
	 * Stays 0 until fillCodecInfo picks a format from the first non-encoder "video/avc" codec's
	 * list.
	 */
	public int codecColorFormat;
	public String codecName;
	/**
	 * -1 means not yet resolved; getSystemInfo fetches it again while it is still -1.
	 */
	public int codecTypeException;
	public boolean codecAdaptivePlaybackSupported;
	
	public int androidVersion;
	public String deviceModel;
	public String deviceManufacturer;
	public String deviceProduct;
	public String deviceBrand;
	public String deviceName;
	public String deviceBoard;
	public String devicePlatform;
	public String osArch;
	public String libArch;	
	/**
	 * The retriever swaps the two values when needed, so screenWidth is always at least
	 * screenHeight.
	 */
	public int screenWidth;
	public int screenHeight;
	public int cpuCount;
	public int cpuMaxFrequency;
	public int cpuScore;
	/**
	 * cpuBenchmarkScore stays 0 until executeLongBenchmarks runs off the main thread; the other
	 * scores are set during the first fill.
	 */
	public int gpuTextureUpScore;
	public int cpuBenchmarkScore;
	public int copyBenchmarkScore;
	
	public LVSystemInfo() {
		this.codecColorFormat = 0;
		this.codecName = null;
		// -1 rather than 0, because 0 is a real value that toString prints as "Default".
		this.codecTypeException = -1;
		this.codecAdaptivePlaybackSupported = false;
		this.devicePlatform = null;
		this.deviceModel = null;
		this.deviceManufacturer = null;
		this.deviceProduct = null;
		this.deviceBrand = null;
		this.deviceName = null;
		this.deviceBoard = null;
		this.osArch = null;
		this.libArch = null;
		this.screenHeight = 0;
		this.screenWidth = 0;
		this.cpuCount = 0;
		this.cpuMaxFrequency = 0;
		this.cpuScore = 0;
		this.gpuTextureUpScore = 0;
		this.cpuBenchmarkScore = 0;
		this.copyBenchmarkScore = 0;
		this.androidVersion = 0;
	}
	
	/**
	 * @fn toString
	 * @brief Used to get all the fields as string.
	 * @param void.
	 * @return String
	 *             returns all the string fields.
	 */
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder();
		
		out.append("codecColorFormat=");
		out.append("0x");
		// Printed in hex, so a format of 21 shows as 0x15; negative values print as eight hex
		// digits.
		out.append(Integer.toHexString(this.codecColorFormat));
		out.append("\ncodecName=");
		// StringBuilder.append writes a null String as "null", so unset names stay readable.
		out.append(this.codecName);		
		out.append("\ncodecTypeException=");
		// Cases are listed out of numeric order; any value outside -1 to 6 is printed as "null".
		switch (this.codecTypeException) {
	    case 1: {
	        out.append("HW/MC_TU");
	        break;
	    }
	    case 3: {
	    	out.append("HW/SF_TU");
	    	break;
	    }
	    case 2: {
	    	out.append("HW/MC_NT");
	    	break;
	    }
	    case 4: {
	    	out.append("HW/SF_NT");
	    	break;
	    }
	    case 5: {
	    	out.append("SW");
	    	break;
	    }
	    case 0: {
	    	out.append("Default");
	    	break;
	    }
	    case 6: {
	    	out.append("AML");
	    	break;
	    }
	    case -1: {
	    	out.append("Unknown");
	    	break;
	    }
	    default:
	        out.append("null");
	        break;
		}
		out.append("\ncodecAdaptivePlaybackSupported=");
		out.append(this.codecAdaptivePlaybackSupported);
		out.append("\nandroidVersion=");
		out.append(this.androidVersion);
		out.append("\nscreenWidth=");
		out.append(this.screenWidth);
		out.append("\nscreenHeight=");
		out.append(this.screenHeight);
		out.append("\ncpuCount=");
		out.append(this.cpuCount);
		out.append("\ncpuMaxFrequency=");
		out.append(this.cpuMaxFrequency);
		out.append("\ncpuScore=");
		out.append(this.cpuScore);
		out.append("\ngpuTextureUpScore=");
		out.append(this.gpuTextureUpScore);
		out.append("\ncpuBenchmarkScore=");
		out.append(this.cpuBenchmarkScore);
		out.append("\ncopyBenchmarkScore=");
		out.append(this.copyBenchmarkScore);
		out.append("\ndeviceModel=");
		out.append(this.deviceModel);
		out.append("\ndeviceManufacturer=");
		out.append(this.deviceManufacturer);
		out.append("\ndeviceProduct=");
		out.append(this.deviceProduct);
		out.append("\ndeviceBrand=");
		out.append(this.deviceBrand);
		out.append("\ndeviceName=");
		out.append(this.deviceName);
		out.append("\ndeviceBoard=");
		out.append(this.deviceBoard);
		out.append("\ndevicePlatform=");
		out.append(this.devicePlatform);
		out.append("\nosArch=");
		out.append(this.osArch);
		out.append("\nlibArch=");
		out.append(this.libArch);
		
		return new String(out);
	}

}

package com.conviva;

/**
 * Severity codes accepted by LivePass.reportError; any other value is treated as a warning.
 */
public class StreamerError {
	
	/** Language independent severity codes for reporting errors */
	public static final int	SEVERITY_WARNING	= 0;
	public static final int	SEVERITY_FATAL	= 1;
	
}

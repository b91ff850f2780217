/*
 * Static helpers: a platform API level, hex encoding and SHA-256 hashing of text, a blocking HTTP
 * request that returns status, headers and a 2xx body, stream draining, and formatting of
 * milliseconds as clock text. sendHTTPRequest uses toByteArray to read the response body, and
 * bytesToHex can render the getSHA256Hash digest as text.
 */
package com.drataza;

import android.os.Build;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public final class LVUtils {
	/**
	 * A build that reports API 23 but whose codename starts with 'N' counts as 24; every other
	 * build keeps its reported level.
	 */
	public static final int SDK_INT =
		(Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Build.VERSION.CODENAME.charAt(0) == 'N') ?
		24 : Build.VERSION.SDK_INT;

    public static final class HttpResponse
    {
        public int statusCode;
        public Map<String, java.util.List<String>> headers;
        public byte[] body;
    }

    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";
    public static final String HTTP_PUT = "PUT";

    protected static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking maps a negative byte into 0..255 so both table indexes stay in range; e.g.
            // 0xAF gives 175, high nibble 10 'A', low nibble 15 'F'.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static byte[] getSHA256Hash(String text)
    {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch(NoSuchAlgorithmException e) {
            // ignore
        }
        md.reset();
        byte[] d;
        try {
            // The text is hashed as UTF-8 bytes, giving a 32-byte digest; null comes back only if
            // that encoding is unsupported.
            d = md.digest(text.getBytes("UTF-8"));
        } catch(UnsupportedEncodingException e) {
            d = null;
        }
        return d;
    }

    /**
     * Returns null only for a malformed URL; an IOException after that yields the partly filled
     * response. Request property keys and values must be Strings, or the uncaught cast throws.
     */
    public static HttpResponse sendHTTPRequest(String urlString, String method, byte[] body, Map requestProperties) {
    	HttpResponse result = new HttpResponse();
    	URL url_connection = null;
    	try {url_connection = new URL(urlString);} catch (MalformedURLException e) {return null;}
    	HttpURLConnection conn = null;
    	try {
    		conn = (HttpURLConnection) url_connection.openConnection();
    		if (requestProperties != null) {
    			for (Object key : requestProperties.keySet()) {
    				conn.setRequestProperty((String) key, (String) requestProperties.get(key));	
    			}
    		}
			conn.setRequestMethod(method);
			if (HTTP_POST.equals(method) || HTTP_PUT.equals(method)) {
				conn.setDoOutput(true);
				if (body != null) {
					// Fixed-length mode sends body.length as the content length instead of
					// chunking; only POST or PUT with a non-null body writes anything, and only a
					// 2xx status has its body read.
					conn.setFixedLengthStreamingMode(body.length);
					OutputStream out = new BufferedOutputStream(conn.getOutputStream());
					out.write(body);
					out.flush();
					out.close();
				}
			} else {
				conn.setDoInput(true);
			}
			result.statusCode = conn.getResponseCode();
			result.headers = conn.getHeaderFields();
			if (result.statusCode >= HttpURLConnection.HTTP_OK && result.statusCode < 300) {
				result.body = toByteArray(conn.getInputStream());
			}
    	} catch (IOException e) {
            // the response filled so far is returned
        } finally {
        	if (conn != null) {
        		conn.disconnect();
        	}
        }
        return result;
    }    
    
    /**
     * Copies in 4096-byte chunks until end of stream; the stream is not closed here.
     */
    public static byte[] toByteArray(InputStream in) throws IOException {
        final byte[] buffer = new byte[4096];
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int count;
        while ((count = in.read(buffer)) != -1)
          out.write(buffer, 0, count);
        return out.toByteArray();
    }

    public static String convertTimeToText(int timeMS) {
        final int SECONDS_PER_HOUR   = 60 * 60;
        final int SECONDS_PER_MINUTE = 60;

        // Example: 3725000 ms is 3725 s, giving 1 hour, 2 minutes, 5 seconds and 01:02:05; below
        // an hour the hour part is dropped, as in 02:05. Hours are not capped.
        int hours        = (timeMS/1000) / SECONDS_PER_HOUR;
        int minutes      = (timeMS/1000) % SECONDS_PER_HOUR / SECONDS_PER_MINUTE;
        int total_seconds = timeMS / 1000 % SECONDS_PER_HOUR % SECONDS_PER_MINUTE;

        return (hours > 0 ? ((hours<10 ? "0" : "") + String.valueOf(hours) + ":"):"") + (minutes < 10 ? "0" : "") + String.valueOf(minutes) + ":" + (total_seconds < 10 ? "0" : "") +
                       String.valueOf(total_seconds);
    }
}

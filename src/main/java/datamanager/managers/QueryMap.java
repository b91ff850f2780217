/*
 * Keeps query parameters as an ordered map of String keys to String values, renders them into a
 * query string through a format pattern, and can travel in a Parcel. Typed setters turn enum, int,
 * boolean and float values into strings and store them through putParam, while the Map methods
 * delegate to params. toString formats each entry with a non-null value as String.format(pattern,
 * key, URL-encoded value), in insertion order. writeToParcel writes the pattern, a count and
 * "key:value" strings, which CREATOR and the private constructor read back.
 */
package datamanager.managers;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("rawtypes")
public class QueryMap implements Parcelable, Serializable, Map {

	private static final String TAG = "QueryMap";

	/**
	 * Insertion order fixes the order of both the query string and the parcel; putting an existing
	 * key again replaces its value but keeps its first position.
	 */
	public final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

	/**
	 * Must be set before toString and must take two arguments, key then value; with "%s=%s&",
	 * limit 10 renders as "limit=10&".
	 */
	public String pattern;

	private QueryMap(final Parcel in) {
		pattern = in.readString();
		final int sz = in.readInt();
		for (int i = 0; i < sz; ++i) {
			final String p = in.readString();
			// The string is split at its first colon, so a value may contain colons but a key must
			// not.
			final int keyEnd = p.indexOf(":");
			params.put(p.substring(0, keyEnd), p.substring(keyEnd + 1));
		}
	}

	public QueryMap() {
	}

	/**
	 * Only the value is URL-encoded, in form encoding, so spaces become '+'; if UTF-8 encoding is
	 * reported unsupported, the raw value is used instead.
	 */
	private static String formatParam(final String key, final Object value, final String pattern) {
		try {
			return String.format(pattern, key, URLEncoder.encode(value.toString(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "UnsupportedEncodingException: " + e);
		}
		return String.format(pattern, key, value.toString());
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder(120);
		for (final Map.Entry<String, String> entry : params.entrySet()) {
			// An entry with a null value is left out of the output with a warning, so "key=null"
			// never appears.
			if (entry.getValue() == null) {
				Log.w(TAG, "Input value is null for key: " + entry.getKey());
				continue;
			}
			sb.append(formatParam(entry.getKey(), entry.getValue(), pattern));
		}
		return sb.toString();
	}

	@Override
	public Object put(final Object key, final Object o) { // Unsafe beware !!
		// Both arguments are cast to String, so a key or value of any other type throws
		// ClassCastException.
		return putParam((String) key, (String) o);
	}

	public final void setParam(final Enum<?> parameter, final String value) {
		putParam(parameter.toString(), value);
	}

	public final void setEnumParam(final Enum<?> parameter, final Enum<?> value) {
		setParam(parameter, value.toString());
	}

	public final void setIntParam(final DataManagerNG.Parameter p, final int value) {
		putParam(p.toString(), String.valueOf(value));
	}

	public final void setBoolParam(final DataManagerNG.Parameter p, final boolean value) {
		// Stored as "true" or "false", unlike the "1" flags that applyVodType writes through
		// setIntParam.
		putParam(p.toString(), value == true ? "true" : "false");
	}

	public final void setFloatParam(final DataManagerNG.Parameter p, final float value) {
		putParam(p.toString(), String.valueOf(value));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(pattern);
		final Set<Map.Entry<String, String>> kvp = params.entrySet();
		// Only entries with a value are written, so the count must match them
		int count = 0;
		for (final Map.Entry<String, String> entry : kvp) {
			if (entry.getValue() != null) {
				count++;
			}
		}
		dest.writeInt(count);
		for (final Map.Entry<String, String> entry : kvp) {
			if (entry.getValue() == null) {
				Log.w(TAG, "Input value is null for key: " + entry.getKey());
				continue;
			}
			dest.writeString(entry.getKey() + ":" + entry.getValue());
		}
	}

	@Override
	public boolean equals(final Object o) {
		// Compares only the entries with any Map; pattern is not part of equality, and hashCode
		// below follows the same rule.
		return params.equals(o);
	}

	@Override
	public int hashCode() {
		return params.hashCode();
	}

	@Override
	public boolean isEmpty() {
		return params.isEmpty();
	}

	@Override
	public int size() {
		return params.size();
	}

	@Override
	public boolean containsKey(final Object key) {
		return params.containsKey(key);
	}

	@Override
	public Set<String> keySet() {
		return params.keySet();
	}

	/**
	 * Returns the previous value or null; a null value is stored but then skipped by toString and
	 * writeToParcel.
	 */
	public final String putParam(final String key, final String value) {
		return params.put(key, value);
	}

	@Override
	public Collection<String> values() {
		return params.values();
	}

	@Override
	public boolean containsValue(final Object val) {
		return params.containsValue(val);
	}

	@Override
	public Set<java.util.Map.Entry<String, String>> entrySet() {
		return params.entrySet();
	}

	@Override
	public void clear() {
		params.clear();
	}

	@Override
	public void putAll(final Map map) {
		// The raw Map is not type-checked, so non-String entries can end up in params.
		params.putAll(map);
	}

	@Override
	public Object remove(final Object key) {
		return params.remove(key);
	}

	@Override
	public Object get(final Object key) {
		return params.get(key);
	}

	/**
	 * Android uses this to rebuild a QueryMap from the parcel through the private constructor.
	 */
	public static final Parcelable.Creator<QueryMap> CREATOR = new Parcelable.Creator<QueryMap>() {
		@Override
		public QueryMap createFromParcel(Parcel in) {
			return new QueryMap(in);
		}

		@Override
		public QueryMap[] newArray(int size) {
			return new QueryMap[size];
		}
	};
}

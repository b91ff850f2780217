/*
 * Fills one Bundle through chained put calls; the overload is chosen by the value's static type,
 * and callers read the result from the bundle field.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/** Builds a fragment's arguments, one value at a time. */
public final class ArgumentsBuilder {
    public final Bundle bundle = new Bundle();

    public ArgumentsBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    /**
     * The value is unboxed, so a null Integer throws NullPointerException.
     */
    public ArgumentsBuilder put(String key, Integer value) {
        bundle.putInt(key, value);
        return this;
    }

    public ArgumentsBuilder put(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public ArgumentsBuilder put(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public ArgumentsBuilder put(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }
}

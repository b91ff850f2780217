/*
 * Parses a flag's string value as a long. If parsing fails, which includes a null string, it logs
 * an error naming the flag and the raw string and returns null instead of throwing.
 */
package unnamed;

import android.util.Log;

import java.io.Serializable;

import javax.annotation.Nullable;

public final class LongFlag extends ConfigFlag {
    public LongFlag(FlagFactory flagFactory, String name, Object defaultValue) {
        super(flagFactory, name, defaultValue);
    }

    @Override
    @Nullable
    public final Object parseValue(String str) {
        Long l;
        try {
            l = Long.parseLong(str);
        } catch (NumberFormatException e) {
            Serializable source = factory.source;
            Log.e("PhenotypeFlag", "Invalid long value for " + name + ": " + str);
            l = null;
        }
        return l;
    }
}

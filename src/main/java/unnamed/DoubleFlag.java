/*
 * A config flag whose string values are parsed as doubles.
 */
package unnamed;

import android.util.Log;

import java.io.Serializable;

import javax.annotation.Nullable;

public final class DoubleFlag extends ConfigFlag {
    public DoubleFlag(FlagFactory factory, final String name, final Object value) {
        super(factory, name, value);
    }

    @Nullable
    @Override
    public final Object parse(String value) {
        Double double1;
        try {
            // Unparseable text is logged with the flag name and returns null instead of throwing;
            // a null string makes parseDouble throw NullPointerException, which this catch does
            // not handle.
            double1 = Double.parseDouble(value);
        } catch (NumberFormatException unused) {
            Serializable config = factory.config;
            Log.e("PhenotypeFlag", "Invalid double value for " + name + ": " + value);
            double1 = null;
        }
        return double1;
    }
}

/*
 * Navigation arguments holder with one required argument, dataModel, kept in a map under that key.
 * fromBundle reads and validates it from a Bundle. getDataModel, equals, hashCode and toString all
 * work from the stored model.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import dk.torletro.synopsis.ui.rows.season.selector.SeasonSelectorDataModel;

import java.io.Serializable;
import java.util.HashMap;

public final class SeasonSelectorFragmentArgs implements androidx.navigation.NavArgs {
    /**
     * Raw map keyed by argument name; only "dataModel" is ever put.
     */
    public final HashMap arguments = new HashMap();

    public SeasonSelectorFragmentArgs() {
    }

    public static SeasonSelectorFragmentArgs fromBundle(Bundle bundle) {
        SeasonSelectorFragmentArgs fragmentArgs = new SeasonSelectorFragmentArgs();
        // The class loader is set before reading, so the stored model class can be resolved when
        // the bundle is unpacked.
        bundle.setClassLoader(SeasonSelectorFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("dataModel")) {
            SeasonSelectorDataModel dataModel;
            // The check is on the model type, not the value; a type that is neither Parcelable nor
            // Serializable throws before anything is read.
            if (Parcelable.class.isAssignableFrom(SeasonSelectorDataModel.class) || Serializable.class.isAssignableFrom(SeasonSelectorDataModel.class)) {
                dataModel = (SeasonSelectorDataModel) bundle.get("dataModel");
            } else {
                throw new UnsupportedOperationException(SeasonSelectorDataModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A present key holding null throws IllegalArgumentException, as does a missing key
            // below.
            if (dataModel == null) {
                throw new IllegalArgumentException("Argument \"dataModel\" is marked as non-null but was passed a null value.");
            }
            fragmentArgs.arguments.put("dataModel", dataModel);
        } else {
            throw new IllegalArgumentException("Required argument \"dataModel\" is missing and does not have an android:defaultValue");
        }
        return fragmentArgs;
    }

    public final SeasonSelectorDataModel getDataModel() {
        // Returns null on an instance built with the no-arg constructor, since nothing fills the
        // map there.
        return (SeasonSelectorDataModel) this.arguments.get("dataModel");
    }

    @Override
    public final boolean equals(Object object) {
        boolean result;
        if (this == object) {
            return true;
        }
        if (object != null) {
            Class otherClass = object.getClass();
            if (SeasonSelectorFragmentArgs.class != otherClass) {
                return false;
            }
            SeasonSelectorFragmentArgs args = (SeasonSelectorFragmentArgs) object;
            // One instance having the key and the other lacking it makes them unequal before the
            // models are compared.
            result = this.arguments.containsKey("dataModel");
            boolean otherArgs = args.arguments.containsKey("dataModel");
            if (result != otherArgs) {
                return false;
            }
            // Null-safe comparison: two null models count as equal, and one null model against a
            // non-null one does not.
            if (this.getDataModel() != null ? !this.getDataModel().equals(args.getDataModel()) : args.getDataModel() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The result is 31 for a null model; a model hash of 5 gives 36.
        return 31 + (this.getDataModel() != null ? this.getDataModel().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SeasonSelectorFragmentArgs{dataModel=" + this.getDataModel() + "}";
    }
}

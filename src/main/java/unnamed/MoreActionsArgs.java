/*
 * Navigation arguments holding one required value, a MoreActionsDataModel stored under the key
 * "dataModel" in a map. fromBundle is the way to get a filled instance: it checks that the key is
 * present, that the type is Parcelable or Serializable, and that the stored value is non-null,
 * throwing otherwise. The no-argument constructor leaves the map empty, so getDataModel then
 * returns null. equals, hashCode and toString all depend only on that one entry.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import dk.torletro.synopsis.ui.dialog.more.MoreActionsDataModel;

import java.io.Serializable;
import java.util.HashMap;

public final class MoreActionsArgs implements NavArgs {

    public final HashMap values;

    public MoreActionsArgs(){
        values = new HashMap();
    }

    public static MoreActionsArgs fromBundle(Bundle bundle) {
        MoreActionsArgs dataModel = new MoreActionsArgs();
        // The class loader is set before any read so the stored model can be rebuilt with this
        // app's classes.
        bundle.setClassLoader(MoreActionsArgs.class.getClassLoader());
        if (bundle.containsKey("dataModel")) {
            // This checks the declared class, not the stored object, so it gives the same answer
            // on every call.
            if (Parcelable.class.isAssignableFrom(MoreActionsDataModel.class) || Serializable.class.isAssignableFrom(MoreActionsDataModel.class)) {
                MoreActionsDataModel moreActionsDataModel =
                        (MoreActionsDataModel) bundle.get("dataModel");
                // A key that is present but holds null is rejected, the same as a missing key.
                if (moreActionsDataModel != null) {
                    dataModel.values.put("dataModel", moreActionsDataModel);
                } else {
                    throw new IllegalArgumentException("Argument \"dataModel\" is marked as non-null but was passed a null value.");
                }
            }
            else {
                throw new UnsupportedOperationException(MoreActionsDataModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"dataModel\" is missing and does not have an android:defaultValue");
        }
        return dataModel;

    }

    public final MoreActionsDataModel getDataModel() {
        return (MoreActionsDataModel) values.get("dataModel");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        MoreActionsArgs moreActionsArgs;
        if (object != null) {
            Class class_ = object.getClass();
            if (MoreActionsArgs.class == class_) {
                moreActionsArgs = (MoreActionsArgs)object;
                // Comparing key presence first lets an empty instance differ from a filled one
                // even before the model values are compared.
                if (values.containsKey("dataModel") != moreActionsArgs.values.containsKey("dataModel")) {
                    return false;
                }
                // Null-safe comparison: two null models are equal, and a null model never equals a
                // non-null one.
                if ((getDataModel() != null ? !getDataModel().equals(moreActionsArgs.getDataModel()) : moreActionsArgs.getDataModel() != null)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, an empty instance hashes to 31 + 0 = 31. A filled one hashes to 31 plus the
        // model's hashCode.
        return 31 + (getDataModel() != null ? getDataModel().hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The label printed is MoreActionsFragmentArgs, not this class's own name.
        return "MoreActionsFragmentArgs{dataModel=" + this.getDataModel() + "}";
    }
}

/*
 * Navigation directions for the R.id.action_startMoreActions_fragment action that carry one
 * MoreActionsDataModel under the key "dataModel". The constructor rejects a null model and stores
 * it in the arguments map. getDataModel reads the model back, and getArguments, equals, hashCode
 * and toString all go through getDataModel.
 */
package unnamed;

import yiuo.mobile.tv.R;
import dk.torletro.synopsis.ui.dialog.more.MoreActionsDataModel;

import java.util.HashMap;

public final class ActionStartMoreActionsFragmentArgs implements androidx.navigation.NavDirections {
    public final HashMap arguments;

    @Override
    public final int getActionId() {
        return R.id.action_startMoreActions_fragment;
    }

    @Override
    public final android.os.Bundle getArguments() {
        // A new Bundle is built on each call from the model currently held under the same
        // "dataModel" key.
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("dataModel", getDataModel());
        return bundle;
    }

    public final MoreActionsDataModel getDataModel() {
        return (MoreActionsDataModel) this.arguments.get("dataModel");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionStartMoreActionsFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ActionStartMoreActionsFragmentArgs actionStartMoreActionsFragmentArgs = (ActionStartMoreActionsFragmentArgs) obj;
        // Key presence is compared first, so an absent key and a key that maps to null are not
        // treated as equal.
        if (this.arguments.containsKey("dataModel") != actionStartMoreActionsFragmentArgs.arguments.containsKey("dataModel")) {
            return false;
        }
        return getDataModel() == null ? actionStartMoreActionsFragmentArgs.getDataModel() == null : getDataModel().equals(actionStartMoreActionsFragmentArgs.getDataModel());
    }

    @Override
    public final int hashCode() {
        // Adds 31 to the model's hash (0 for null), multiplies by 31 and adds the action id. A
        // model hashing to 2 gives 33 * 31 = 1023, plus the id.
        return ((getDataModel() != null ? getDataModel().hashCode() : 0) + 31) * 31 + R.id.action_startMoreActions_fragment;
    }

    @Override
    public final String toString() {
        return "ActionStartMoreActionsFragment(actionId=" + R.id.action_startMoreActions_fragment + "){dataModel=" + getDataModel() + "}";
    }

    public ActionStartMoreActionsFragmentArgs(MoreActionsDataModel moreActionsDataModel) {
        this.arguments = new HashMap();
        if (moreActionsDataModel != null) {
            this.arguments.put("dataModel", moreActionsDataModel);
            return;
        }
        throw new IllegalArgumentException("Argument \"dataModel\" is marked as non-null but was passed a null value.");
    }
}

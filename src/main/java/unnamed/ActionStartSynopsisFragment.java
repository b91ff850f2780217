/*
 * Holds one navigation action's arguments in a map keyed by argument name. The constructor stores
 * the required assetId and assetType, and setSynopsisMode adds the optional mode. getArguments
 * copies them into the Bundle that navigation reads. equals and hashCode use the same three
 * values, and equals also compares which keys are present.
 */
package unnamed;

import dk.soltanex.asset.model.data.AssetType;
import dk.torletro.synopsis.SynopsisMode;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import yiuo.mobile.tv.R;

/**
 * The nav graph's action_start_synopsisFragment with its arguments keyed by name; assetId and
 * assetType are required, synopsisMode is optional.
 */
public final class ActionStartSynopsisFragment implements NavDirections {
    /**
     * The map is public and untyped, so values put here directly skip the constructor's null
     * checks; the typed getters cast on read and throw for a wrong type.
     */
    public final HashMap arguments = new HashMap();

    public final ActionStartSynopsisFragment setSynopsisMode(final SynopsisMode synopsisMode) {
        // A null mode is stored too, so the key counts as present: getArguments then writes null,
        // and equals tells this apart from never setting a mode.
        this.arguments.put("synopsisMode", synopsisMode);
        return this;
    }

    @Override
    public final int getActionId() {
        return R.id.action_start_synopsisFragment;
    }

    @Override
    public final Bundle getArguments() {
        final Bundle bundle = new Bundle();
        // Both required values are written unconditionally, since the constructor always stores
        // them.
        bundle.putString("assetId", getAssetId());
        bundle.putSerializable("assetType", getAssetType());
        // The mode is written only once set, so otherwise the receiving Bundle has no synopsisMode
        // key.
        if (this.arguments.containsKey("synopsisMode")) {
            bundle.putSerializable("synopsisMode", getSynopsisMode());
        }
        return bundle;
    }

    public final String getAssetId() {
        return (String)this.arguments.get("assetId");
    }

    public final AssetType getAssetType() {
        return (AssetType)this.arguments.get("assetType");
    }

    public final SynopsisMode getSynopsisMode() {
        return (SynopsisMode)this.arguments.get("synopsisMode");
    }

    @Override
    public final boolean equals(final Object other) {
        if(this == other) {
            return true;
        } else if(other != null && this.getClass() == other.getClass()) {
            ActionStartSynopsisFragment otherNavArg = (ActionStartSynopsisFragment)other;
            // Key presence is compared as well as value, so a missing key differs from a key
            // stored with null.
            if(this.arguments.containsKey("assetId") != otherNavArg.arguments.containsKey("assetId")) {
                return false;
            } else if(this.getAssetId() != null ? !this.getAssetId().equals(otherNavArg.getAssetId()) : otherNavArg.getAssetId() != null) {
                return false;
            } else if(this.arguments.containsKey("assetType") != otherNavArg.arguments.containsKey("assetType")) {
                return false;
            } else if(this.getAssetType() != null ? !this.getAssetType().equals(otherNavArg.getAssetType()) : otherNavArg.getAssetType() != null) {
                return false;
            } else if(this.arguments.containsKey("synopsisMode") != otherNavArg.arguments.containsKey("synopsisMode")) {
                return false;
            } else if(this.getSynopsisMode() != null ? !this.getSynopsisMode().equals(otherNavArg.getSynopsisMode()) : otherNavArg.getSynopsisMode() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the three values with multiplier 31 and adds the action id 2131427427; a null
        // value counts as zero.
        return ((((this.getAssetId() != null ? this.getAssetId().hashCode() : 0) + 0x1F) * 0x1F + (this.getAssetType() != null ? this.getAssetType().hashCode() : 0))*0x1F + (this.getSynopsisMode() != null ? this.getSynopsisMode().hashCode() : 0)) * 0x1F + 2131427427;
    }

    @Override
    public final String toString() {
        // An absent value prints as null, the same as a stored null.
        return "ActionStartSynopsisFragment(actionId=2131427427){assetId=" + this.getAssetId() + ", assetType=" + this.getAssetType() + ", synopsisMode=" + this.getSynopsisMode() + "}";
    }

    public ActionStartSynopsisFragment(final String assetId, final AssetType assetType) {
        IllegalArgumentException e;
        // Null for either required argument throws before that argument is stored.
        if(assetId == null) {
            e = new IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value.");
            throw e;
        } else {
            this.arguments.put("assetId", assetId);
            // A null assetType still throws, though assetId is already stored.
            if (assetType != null) {
                this.arguments.put("assetType", assetType);
            } else {
                e = new IllegalArgumentException("Argument \"assetType\" is marked as non-null but was passed a null value.");
                throw e;
            }
        }
    }
}

/*
 * Holds the navigation arguments for a synopsis screen, keeping assetId, assetType and
 * synopsisMode in one HashMap keyed by those names. fromBundle validates a Bundle and fills the
 * map, requiring a non-null assetId and assetType and defaulting synopsisMode to FULL. toBundle
 * writes the map back, choosing putParcelable or putSerializable per type, and the getters read
 * straight from the map. equals, hashCode and toString work over the three entries, so instances
 * built from equal bundles behave alike as map keys.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import dk.soltanex.asset.model.data.AssetType;
import dk.torletro.synopsis.SynopsisMode;

import java.io.Serializable;
import java.util.HashMap;

public final class SynopsisFragmentArgs implements NavArgs {
    /**
     * fromBundle always stores all three keys; the map constructor copies whatever entries it is
     * given, so other instances may lack some.
     */
    public final HashMap values;

    public SynopsisFragmentArgs()  {
        this.values = new HashMap();
    }

    /**
     * Entries are copied into a new map, so later changes to the caller's map do not reach this
     * instance; the values themselves are shared.
     */
    public SynopsisFragmentArgs(HashMap map) {
        HashMap map2 = new HashMap();
        this.values = map2;
        map2.putAll(map);
    }

    public static SynopsisFragmentArgs fromBundle(Bundle bundle) {
        SynopsisFragmentArgs args = new SynopsisFragmentArgs();
        // The class loader is set before any read so bundle.get can rebuild Parcelable or
        // Serializable values of these app types.
        bundle.setClassLoader(SynopsisFragmentArgs.class.getClassLoader());
        // A key that is present but mapped to null passes this check and fails at the null check
        // below, so the two cases report different messages.
        if (!bundle.containsKey("assetId")) {
            throw new IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("assetId");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value.");
        }
        args.values.put("assetId", string);
        if (!bundle.containsKey("assetType")) {
            throw new IllegalArgumentException("Required argument \"assetType\" is missing and does not have an android:defaultValue");
        }
        // Enums are Serializable, so an enum type passes; the check is on the class, so a failing
        // type fails the same way for every bundle.
        if (!Parcelable.class.isAssignableFrom(AssetType.class) && !Serializable.class.isAssignableFrom(AssetType.class)) {
            throw new UnsupportedOperationException(AssetType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A stored value of another type ends in a ClassCastException here rather than an
        // IllegalArgumentException.
        AssetType assetType = (AssetType) bundle.get("assetType");
        if (assetType == null) {
            throw new IllegalArgumentException("Argument \"assetType\" is marked as non-null but was passed a null value.");
        }
        args.values.put("assetType", assetType);
        // synopsisMode is optional: when absent FULL is stored, so getSynopsisMode never returns
        // null for an instance from fromBundle; present but null still throws.
        if (bundle.containsKey("synopsisMode")) {
            if (!Parcelable.class.isAssignableFrom(SynopsisMode.class) && !Serializable.class.isAssignableFrom(SynopsisMode.class)) {
                throw new UnsupportedOperationException(SynopsisMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            SynopsisMode synopsisMode = (SynopsisMode) bundle.get("synopsisMode");
            if (synopsisMode == null) {
                throw new IllegalArgumentException("Argument \"synopsisMode\" is marked as non-null but was passed a null value.");
            }
            args.values.put("synopsisMode", synopsisMode);
            return args;
        }
        args.values.put("synopsisMode", SynopsisMode.FULL);
        return args;
    }

    public final String getAssetId() {
        return (String) this.values.get("assetId");
    }

    public final AssetType getAssetType() {
        return (AssetType) this.values.get("assetType");
    }

    public final SynopsisMode getSynopsisMode() {
        return (SynopsisMode) this.values.get("synopsisMode");
    }

    /**
     * Only keys present in the map are written, except synopsisMode, which falls back to FULL
     * written as a Serializable.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("assetId")) {
            bundle.putString("assetId", (String) this.values.get("assetId"));
        }
        if (this.values.containsKey("assetType")) {
            AssetType assetType = (AssetType) this.values.get("assetType");
            // A null value takes putParcelable even for a non-Parcelable type, since
            // Parcelable.class.cast(null) returns null; a non-null value of a Serializable,
            // non-Parcelable type takes putSerializable.
            if (Parcelable.class.isAssignableFrom(AssetType.class) || assetType == null) {
                bundle.putParcelable("assetType", Parcelable.class.cast(assetType));
            } else if (Serializable.class.isAssignableFrom(AssetType.class)) {
                bundle.putSerializable("assetType", Serializable.class.cast(assetType));
            } else {
                throw new UnsupportedOperationException(AssetType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.values.containsKey("synopsisMode")) {
            SynopsisMode synopsisMode = (SynopsisMode) this.values.get("synopsisMode");
            if (Parcelable.class.isAssignableFrom(SynopsisMode.class) || synopsisMode == null) {
                bundle.putParcelable("synopsisMode", Parcelable.class.cast(synopsisMode));
            } else if (Serializable.class.isAssignableFrom(SynopsisMode.class)) {
                bundle.putSerializable("synopsisMode", Serializable.class.cast(synopsisMode));
            } else {
                throw new UnsupportedOperationException(SynopsisMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("synopsisMode", SynopsisMode.FULL);
        }
        return bundle;
    }

    /**
     * Key presence is compared as well as values, so an instance lacking assetId differs from one
     * mapping assetId to null, although both getters return null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SynopsisFragmentArgs.class == obj.getClass()) {
            SynopsisFragmentArgs other = (SynopsisFragmentArgs) obj;
            if (this.values.containsKey("assetId") != other.values.containsKey("assetId")) {
                return false;
            }
            if (getAssetId() != null) {
                if (!getAssetId().equals(other.getAssetId())) {
                    return false;
                }
            } else if (other.getAssetId() != null) {
                return false;
            }
            if (this.values.containsKey("assetType") != other.values.containsKey("assetType")) {
                return false;
            }
            if (getAssetType() != null) {
                if (!getAssetType().equals(other.getAssetType())) {
                    return false;
                }
            } else if (other.getAssetType() != null) {
                return false;
            }
            return this.values.containsKey("synopsisMode") == other.values.containsKey("synopsisMode") && (getSynopsisMode() != null ? getSynopsisMode().equals(other.getSynopsisMode()) : other.getSynopsisMode() == null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds with 1, then folds each value in with factor 31, using 0 for null. With all three
        // null: (0 + 31) * 31 = 961, then 961 * 31 = 29791. Key presence is not hashed, which
        // stays consistent with equals.
        return (((((getAssetId() != null ? getAssetId().hashCode() : 0) + 31) * 31) + (getAssetType() != null ? getAssetType().hashCode() : 0)) * 31) + (getSynopsisMode() != null ? getSynopsisMode().hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Missing or null entries print as "null", e.g. SynopsisFragmentArgs{assetId=null,
        // assetType=null, synopsisMode=null}.
        StringBuilder sb = new StringBuilder("SynopsisFragmentArgs{assetId=");
        sb.append(getAssetId());
        sb.append(", assetType=");
        sb.append(getAssetType());
        sb.append(", synopsisMode=");
        sb.append(getSynopsisMode());
        sb.append("}");
        return sb.toString();
    }
}

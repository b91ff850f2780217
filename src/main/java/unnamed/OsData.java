/*
 * Immutable value for operating-system details: release, code name and rooted flag, exposed
 * through the SettingsSummary getters as description, label and enabled. equals compares those
 * three values against any SettingsSummary, and hashCode mixes them in the same order.
 */
package unnamed;

public final class OsData extends ContentMetadata.SettingsSummary {
    public final String osRelease;

    public final String osCodeName;

    public final boolean rooted;

    public OsData(String osRelease, String osCodeName, boolean rooted) {
        // Null strings are rejected here, so equals and hashCode can dereference both fields
        // without checks.
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        } else {
            this.osRelease = osRelease;
            if (osCodeName == null) {
                throw new NullPointerException("Null osCodeName");
            } else {
                this.osCodeName = osCodeName;
                this.rooted = rooted;
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        return this.rooted;
    }

    @Override
    public final String getLabel() {
        return this.osCodeName;
    }

    @Override
    public final String getDescription() {
        return this.osRelease;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ContentMetadata.SettingsSummary) {
            ContentMetadata.SettingsSummary other = (ContentMetadata.SettingsSummary) o;
            // Compares through getters rather than fields, so another SettingsSummary type that
            // reports the same three values counts as equal.
            return this.osRelease.equals(other.getDescription()) && this.osCodeName.equals(other.getLabel()) && this.rooted == other.isEnabled();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each step XORs in one part and multiplies by 1000003. The flag adds 1231 for true and
        // 1237 for false, the same values as Boolean.hashCode.
        return ((((this.osRelease.hashCode() ^ 1000003) * 1000003) ^ this.osCodeName.hashCode()) * 1000003) ^ (this.rooted ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OsData{osRelease=");
        sb.append(this.osRelease);
        sb.append(", osCodeName=");
        sb.append(this.osCodeName);
        sb.append(", isRooted=");
        return HashingHelper.appendValueAndSuffix(sb, this.rooted, "}");
    }
}

/*
 * Immutable UpdateOptions value that holds only an update type and always reports asset pack
 * deletion as not allowed.
 */
package unnamed;

public final class AppUpdateOptionsImpl extends UpdateOptions {
    public final int updateType;

    public AppUpdateOptionsImpl(int updateType) {
        this.updateType = updateType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof UpdateOptions) {
            UpdateOptions updateOptions = (UpdateOptions) obj;
            // Equal to any UpdateOptions with the same update type whose deletion flag is false,
            // so instances of other UpdateOptions classes can compare equal too.
            if (this.updateType == updateOptions.getUpdateType() && false == updateOptions.isAssetPackDeletionAllowed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The final XOR with 1237, the value Boolean.hashCode gives for false, stands for the
        // fixed deletion flag.
        return ((this.updateType ^ 1000003) * 1000003) ^ 1237;
    }

    @Override // unnamed.UpdateOptions
    public final int getUpdateType() {
        return this.updateType;
    }

    @Override // unnamed.UpdateOptions
    public final boolean isAssetPackDeletionAllowed() {
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppUpdateOptions{appUpdateType=");
        return StringBuilderHelper.appendIntAndFinish(this.updateType, ", allowAssetPackDeletion=false}", sb);
    }
}

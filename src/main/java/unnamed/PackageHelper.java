/*
 * Wraps a Context to read package data through its PackageManager and to tell whether the app
 * calling over Binder is an instant app. The two lookups pass flags and package name straight
 * through, so NameNotFoundException reaches the caller for an unknown package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    @ResultIgnorabilityUnspecified
    public final ApplicationInfo getApplicationInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @ResultIgnorabilityUnspecified
    public final PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isInstantAppCaller() {
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context = this.context;
        // When the caller is this same process's uid, the check is handed to InstantAppChecker
        // with this helper's context.
        if (callingUid == myUid) {
            return InstantAppChecker.isInstantApp(context);
        }
        // For other callers the uid is resolved to a package name; if isAtLeastO is false or the
        // uid has no name, the result is false.
        if (PlatformChecks.isAtLeastO()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }
}

/*
 * Static pass-throughs to the PackageInfo, SigningInfo and PackageManager signing APIs; each
 * forwards its arguments unchanged and returns the platform result.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public final class SigningCompat {
  /**
   * These platform methods are missing on older Android API levels, so callers need an SDK check
   * before reaching this class.
   */
  public static long getLongVersionCode(PackageInfo packageInfo) {
    return packageInfo.getLongVersionCode();
  }

  public static Signature[] getApkContentsSigners(SigningInfo signingInfo) {
    return signingInfo.getApkContentsSigners();
  }

  public static Signature[] getSigningCertificateHistory(SigningInfo signingInfo) {
    return signingInfo.getSigningCertificateHistory();
  }

  public static boolean hasMultipleSigners(SigningInfo signingInfo) {
    return signingInfo.hasMultipleSigners();
  }

  /**
   * type is a PackageManager CERT_INPUT constant telling how the certificate bytes are read.
   */
  public static boolean hasSigningCertificate(
          PackageManager packageManager, String packageName, byte[] certificate, int type) {
    return packageManager.hasSigningCertificate(packageName, certificate, type);
  }
}

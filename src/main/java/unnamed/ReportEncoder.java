/*
 * Serialises a CrashReport into a FieldWriter by writing eight named fields in a fixed order,
 * platform as an int and the rest as objects. The descriptors are created once in the static block
 * and shared by the single INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class ReportEncoder implements ObjectEncoder {
  public static final ReportEncoder INSTANCE;
  public static final FieldDescriptor BUILD_VERSION_KEY;
  public static final FieldDescriptor DISPLAY_VERSION_KEY;
  public static final FieldDescriptor GMP_APP_ID_KEY;
  public static final FieldDescriptor INSTALLATION_UUID_KEY;
  public static final FieldDescriptor NDK_PAYLOAD_KEY;
  public static final FieldDescriptor PLATFORM_KEY;
  public static final FieldDescriptor SDK_VERSION_KEY;
  public static final FieldDescriptor SESSION_KEY;

  @Override
  public final void encode(final Object o, final Object o2) throws IOException {
    // Both arguments are cast unchecked, so callers must pass a CrashReport and a FieldWriter or
    // get ClassCastException.
    final CrashReport crashReport = (CrashReport)o;
    final FieldWriter fieldWriter = (FieldWriter)o2;
    final String sdkVersion = crashReport.getSdkVersion();
    fieldWriter.writeObject(ReportEncoder.SDK_VERSION_KEY, sdkVersion);
    fieldWriter.writeObject(ReportEncoder.GMP_APP_ID_KEY, crashReport.getGmpAppId());
    // platform goes through writeInt, so its int value is written directly rather than as an
    // object.
    fieldWriter.writeInt(ReportEncoder.PLATFORM_KEY, crashReport.getPlatform());
    fieldWriter.writeObject(ReportEncoder.INSTALLATION_UUID_KEY, crashReport.getInstallationUuid());
    fieldWriter.writeObject(ReportEncoder.BUILD_VERSION_KEY, crashReport.getBuildVersion());
    fieldWriter.writeObject(ReportEncoder.DISPLAY_VERSION_KEY, crashReport.getDisplayVersion());
    fieldWriter.writeObject(ReportEncoder.SESSION_KEY, crashReport.getSession());
    fieldWriter.writeObject(ReportEncoder.NDK_PAYLOAD_KEY, crashReport.getNdkPayload());
  }

  static {
    // INSTANCE is created before the descriptors; encode reads them only when called, after class
    // initialisation has set them all.
    INSTANCE = new ReportEncoder();
    SDK_VERSION_KEY = FieldDescriptor.of("sdkVersion");
    GMP_APP_ID_KEY = FieldDescriptor.of("gmpAppId");
    PLATFORM_KEY = FieldDescriptor.of("platform");
    INSTALLATION_UUID_KEY = FieldDescriptor.of("installationUuid");
    BUILD_VERSION_KEY = FieldDescriptor.of("buildVersion");
    DISPLAY_VERSION_KEY = FieldDescriptor.of("displayVersion");
    SESSION_KEY = FieldDescriptor.of("session");
    NDK_PAYLOAD_KEY = FieldDescriptor.of("ndkPayload");
  }
}

package tv.agama.emp.stats.media3;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "tv.agama.emp.stats.media3";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "media3R18";
  public static final String FLAVOR_api = "r18";
  public static final String FLAVOR_type = "media3";
  public static final String D_USES_EMPCLIENT = "3.10.0.0";
  public static final String D_EMPCLIENT_INTEGRATION_BUILDDATE = "2025-10-31 14:07:06";
  public static final String D_EMPCLIENT_INTEGRATION_VERSION = "empstats-media3-2.0.2";
}

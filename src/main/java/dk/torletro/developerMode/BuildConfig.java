package dk.torletro.developerMode;

/** The developer-mode module's build constants, as the Android build would generate them. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}

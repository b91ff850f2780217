package tv.agama.emp.stats;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.display.DeviceProductInfo;
import android.hardware.display.DisplayManager;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.view.Display;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;


/**
 * A collection of build and environment related Methods.
 */
public class EmpUtils {

    private static final String TAG = "EMP EmpUtils";

    /**
     * UtilityClass constructor, not available for users.
     */
    private EmpUtils() {
        // Default constructor
    }

    @FunctionalInterface
    public interface BooleanSetter {
        void accept(boolean value);
    }

    public static void getBooleanArg(Map<String, Object> args, String key, BooleanSetter targetMember) {
        // Only a Boolean value reaches the setter; a missing key or a value of another type leaves
        // the target member unchanged.
        if (args.containsKey(key) && (args.get(key) instanceof Boolean)) {
            targetMember.accept((Boolean) args.get(key));

            // The string conversion result is discarded, so this line has no effect on state.
            Objects.toString(args.get(key));

        } else if (key != null && args.containsKey(key)) {
            Objects.toString(args.get(key));
        }
    }

    /**
     * Deduce the device type from the environment.
     *
     * @param context as received.
     * @return the deviceType
     */
    public static String getDeviceType(Context context) {
        // Television mode alone does not settle the answer; the leanback feature and the fire_tv
        // feature decide between stb, media-streamer and tv.
        int deviceType = ((UiModeManager)
                context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType();
        if (deviceType == Configuration.UI_MODE_TYPE_TELEVISION) {
            // A television-mode device without leanback is reported as stb before any input or
            // display check runs.
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
                return "stb";
            }
            boolean builtIn = isTv(context);
            boolean directConnectSink = isConnectedToBuiltInSink(context);

            String.valueOf(builtIn);
            String.valueOf(directConnectSink);

            // The fire_tv feature is checked before builtIn and directConnectSink, so such a
            // device reports media-streamer even when it has HDMI inputs or a built-in sink.
            if (context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
                return "media-streamer";
            } else if (builtIn || directConnectSink) {
                return "tv";
            } else {
                return "stb";
            }
        }
        // Outside television mode the screen size bucket decides: large and xlarge give tablet,
        // small, normal and undefined give mobile.
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return "tablet";
        } else {
            return "mobile";
        }
    }

    private static boolean isTv(Context context) {
        TvInputManager tim = (TvInputManager) context.getSystemService(Context.TV_INPUT_SERVICE);
        // An empty input list yields false, so a device with no TV inputs is not treated as a TV
        // here.
        for (TvInputInfo tvinp : tim.getTvInputList()) {
            int type = tvinp.getType();

            // Only an input whose type is DisplayPort, HDMI or DVI counts as a TV.
            if (type == TvInputInfo.TYPE_DISPLAY_PORT
                    || type == TvInputInfo.TYPE_HDMI
                    || type == TvInputInfo.TYPE_DVI) {
                return true;
            }

        }

        return false;
    }

    /**
     * Provides a mechanism to determine whether there is a builtin display.
     *
     * @param context as received when the app started.
     * @return true if a builtin display is connected, otherwise false.
     */
    private static boolean isConnectedToBuiltInSink(Context context) {
        boolean connectedToBuiltInSink = false;
        // getDeviceProductInfo and the sink connection type need API 31, so older releases always
        // report no built-in sink.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {  // Android 12
            return false;
        }
        DisplayManager mDisplayManager =
                (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);

        if (mDisplayManager == null) {
            return false;
        }

        Display display = mDisplayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display == null) {
            return false;
        }
        DeviceProductInfo deviceProductInfo = display.getDeviceProductInfo();
        // A display that reports no product info does not reach the sink type comparison and is
        // treated as having no built-in sink.
        if (deviceProductInfo == null) {
            return false;
        }
        connectedToBuiltInSink =
                deviceProductInfo.getConnectionToSinkType()
                        == DeviceProductInfo.CONNECTION_TO_SINK_BUILT_IN;

        return connectedToBuiltInSink;
    }

    /**
     * Provides status on the network which device connected to.
     *
     * @param context as received when the app started.
     * @return true if the network has validated internet connectivity, otherwise false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();

        if (network == null) {
            return false;
        }
        NetworkCapabilities nc = cm.getNetworkCapabilities(network);
        // Both INTERNET and VALIDATED are required; a network that claims internet but has not
        // passed validation counts as offline.
        return (nc != null
                && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
    }

    /**
     * Derived on the basic IP addressing of the device which sends the
     * metrics sent to EMP. The IP address derived here is the first
     * site-local address that is neither loopback nor link-local, looking at
     * regular interfaces before point-to-point, virtual, loopback and p2p ones.
     *
     * @return The IP address of the device, or an empty string if none is found.
     */
    public static String getIpAddress() {
        try {
            // Interfaces are split into two lists and then joined, so regular interfaces are
            // searched first and the others only as a fallback, in their original order.
            List<NetworkInterface> niList = Collections.list(NetworkInterface.getNetworkInterfaces());
            List<NetworkInterface> orderedNIs = new ArrayList<NetworkInterface>();
            List<NetworkInterface> rejectedNIs = new ArrayList<NetworkInterface>();
            for (NetworkInterface ni : niList) {
                if (ni.isPointToPoint() || ni.isVirtual() || ni.isLoopback()
                        || ni.getName().contains("p2p")) {
                    rejectedNIs.add(ni);
                } else {
                    orderedNIs.add(ni);
                }
            }
            orderedNIs.addAll(rejectedNIs);
            for (NetworkInterface ni : orderedNIs) {
                List<InetAddress> iaList = Collections.list(ni.getInetAddresses());
                for (InetAddress ia : iaList) {
                    if (!ia.isLoopbackAddress() && !ia.isLinkLocalAddress()
                            && ia.isSiteLocalAddress()) {
                        return ia.getHostAddress();
                    }
                }
            }

        } catch (Exception e) {
        }

        // An empty string is returned both when no address matches and when enumeration throws.
        return "";
    }

    /**
     * Environment configuration filled from a map of arguments.
     */
    public static class EnvConfig {
        /**
         * setLocation and setMobileNetAdv default to true, so a missing or non-Boolean argument
         * leaves the feature enabled; string fields stay null.
         */
        String middlewareVersion = null;
        boolean setLocation = true;
        boolean setMobileNetAdv = true;
        String deviceId = null;
        String deviceMac = null;
        String deviceType = null;
        String deviceModel = null;
        String middleware = null;
    }

    @FunctionalInterface
    public interface StringSetter {
        void accept(String value);
    }

    public static void getStringArg(Map<String, Object> args, String key, StringSetter targetMember) {
        // Only a String value reaches the setter; a missing key or a value of another type leaves
        // the target field untouched.
        if (args.containsKey(key) && (args.get(key) instanceof String)) {
            targetMember.accept((String) args.get(key));

            Objects.toString(args.get(key));

        } else if (key != null && args.containsKey(key)) {
            Objects.toString(args.get(key));
        }
    }

    /**
     * for android configuration processing.
     * and storing the valid Data into Datamembers using Setters.
     *
     * @param args           to get the datavalues
     * @param mConfigElement to store and access from other functions
     */
    public static void processAndroidConfig(Map<String, Object> args, EnvConfig mConfigElement) {
        // Each key is read independently, so a bad value for one key never blocks the others.
        getBooleanArg(args, "location", value -> mConfigElement.setLocation = value);
        getBooleanArg(args, "mobileNetAdv", value -> mConfigElement.setMobileNetAdv = value);
        getStringArg(args, "deviceId", value -> mConfigElement.deviceId = value);
        getStringArg(args, "deviceMac", value -> mConfigElement.deviceMac = value);
        getStringArg(args, "deviceType", value -> mConfigElement.deviceType = value);
        getStringArg(args, "deviceModel", value -> mConfigElement.deviceModel = value);
        getStringArg(args, "middleware", value -> mConfigElement.middleware = value);
        getStringArg(args, "middlewareVersion", value -> mConfigElement.middlewareVersion = value);
    }

    /**
     * Only deviceId is read here; all other EnvConfig fields keep their defaults or earlier
     * values.
     */
    public static void processFireOSConfig(Map<String, Object> args, EnvConfig mConfigElement) {
        getStringArg(args, "deviceId", value -> mConfigElement.deviceId = value);
    }

}

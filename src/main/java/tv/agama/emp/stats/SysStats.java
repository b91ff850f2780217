/*
 * Tracks the device's network, signal strength and location, and pushes them to an EMPClient as
 * device metadata and measurements. The public constructor sets everything up. A network callback
 * calls setDataConnectionType, which reports the connection type and IP address only when the type
 * changes. A Handler runnable polls every 500 ms and reports cellular or WLAN signal strength
 * based on the last computed type. An optional LocationListener reports latitude and longitude.
 * activeConnectionType is the state that the callback writes and the poller reads, and destroy
 * undoes all three, so it can only follow a completed constructor.
 */
package tv.agama.emp.stats;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.util.List;

import tv.agama.emp.client.Definitions;
import tv.agama.emp.client.EMPClient;

import androidx.core.content.ContextCompat;

/**
 * Android Specific class to keep track on the System Stats.
 */
public class SysStats {

    private final String TAG = "EMP SysStats";
    /**
     * The handler and its self-reposting runnable form the 500 ms signal-strength poll; destroy
     * removes the runnable and clears both fields.
     */
    private Handler mHandlerSignalStrength;
    private Runnable mRunnableSignalStrength;
    /**
     * Set once in the constructor. Location needs the caller's flag plus a location hardware
     * feature, and WLAN polling needs the wifi feature.
     */
    private boolean mSetLocation;
    private boolean mSetMobileNetAdv;
    private boolean mSetWifi;
    /**
     * Context and client are held weakly, so every use checks get() for null and silently skips
     * reporting once either has been collected.
     */
    private WeakReference<Context> mContext;
    private WeakReference<EMPClient> mClient;
    private BroadcastReceiver mConnectionTypeReceiver = null;
    private LocationListener locationListener;
    private LocationManager locationManager;
    /**
     * activeConnectionType is the most recently computed type, which the poller reads.
     * setConnectionType is the last type actually reported to the client. Both start empty.
     */
    private String activeConnectionType = "";
    private String setConnectionType = "";

    /**
     * Package-visible so that ConnectionChangeReceiver can pass it back into
     * setDataConnectionType.
     */
    ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    private SysStats() {
        // Default Private Constructor.
    }

    /**
     * Maps the active network's transports to a label, checking ethernet, then WLAN, then
     * cellular. For example, a network with both WIFI and CELLULAR transports gives "wlan". It
     * returns "" for a null manager, no active network, no capabilities, or any other transport.
     */
    private String getConnectionType(ConnectivityManager connectivityManager) {
        String rv = "";
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        rv = "ethernet";
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        rv = "wlan";
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        rv = "mobile";
                        // With advanced mobile reporting on, the plain "mobile" label is refined
                        // to a generation such as "mobile/4g".
                        if (mSetMobileNetAdv) {
                            rv = getMobileNetworkClass();
                        }
                    } else {
                        rv = "";
                    }
                }
            }
        }

        return rv;
    }

    /**
     * Starts from "mobile" and only appends a generation when the context is alive and
     * READ_PHONE_STATE is granted. Every result therefore contains "mobile", which is what the
     * poller tests for.
     */
    private String getMobileNetworkClass() {
        String result = "mobile";
        if (mContext != null) {
            if (mContext.get() != null
                    && ContextCompat.checkSelfPermission(
                            mContext.get(),
                            android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager mTelephonyManager = (TelephonyManager)
                        mContext.get().getSystemService(Context.TELEPHONY_SERVICE);
                // Unknown or unlisted network types fall through to the default and leave the
                // result as "mobile".
                int networkType = mTelephonyManager.getDataNetworkType();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        // These states are 2G for sure
                        result = "mobile/2g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        // These are all 3G
                        result = "mobile/3g";
                        break;
                    case 19: // LTE carrier aggregation
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        // These are all 4G
                        result =  "mobile/4g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        // This is 5G
                        result =  "mobile/5g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        break;
                }
            }
        }

        return result;
    }

    /**
     * Integer.MAX_VALUE is the "no reading" sentinel. It is returned when the context is gone,
     * ACCESS_FINE_LOCATION is missing, cell info is null, or no registered cell has a known type,
     * and the poller skips reporting on it.
     */
    @SuppressLint("MissingPermission")
    private int getSignalStrength() {
        int signalStrength = Integer.MAX_VALUE;
        if (mContext != null) {
            if (mContext.get() != null
                    && ContextCompat.checkSelfPermission(
                            mContext.get(),
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager)
                        mContext.get().getSystemService(Context.TELEPHONY_SERVICE);
                List<CellInfo> cellInfos = tm.getAllCellInfo();
                if (cellInfos != null) {
                    for (int index = 0; index < cellInfos.size(); ++index) {
                        // Only registered (serving) cells count. The first one of type WCDMA, GSM,
                        // LTE or CDMA supplies the dBm value and ends the loop, while registered
                        // cells of other types are passed over.
                        if (cellInfos.get(index).isRegistered()) {
                            if (cellInfos.get(index) instanceof CellInfoWcdma) {
                                CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfos.get(index);
                                CellSignalStrengthWcdma cellSignalStrengthWcdma =
                                        cellInfoWcdma.getCellSignalStrength();
                                signalStrength = cellSignalStrengthWcdma.getDbm();
                                break;
                            } else if (cellInfos.get(index) instanceof CellInfoGsm) {
                                CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfos.get(index);
                                CellSignalStrengthGsm cellSignalStrengthGsm =
                                        cellInfoGsm.getCellSignalStrength();
                                signalStrength = cellSignalStrengthGsm.getDbm();
                                break;
                            } else if (cellInfos.get(index) instanceof CellInfoLte) {
                                CellInfoLte cellInfoLte = (CellInfoLte) cellInfos.get(index);
                                CellSignalStrengthLte cellSignalStrengthLte =
                                        cellInfoLte.getCellSignalStrength();
                                signalStrength = cellSignalStrengthLte.getDbm();
                                break;
                            } else if (cellInfos.get(index) instanceof CellInfoCdma) {
                                CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfos.get(index);
                                CellSignalStrengthCdma cellSignalStrengthCdma =
                                        cellInfoCdma.getCellSignalStrength();
                                signalStrength = cellSignalStrengthCdma.getDbm();
                                break;
                            }
                        }
                    }
                }
            }
        }

        return signalStrength;
    }

    /**
     * Called from the network callback and from ConnectionChangeReceiver. It always refreshes
     * activeConnectionType for the poller, but only talks to the client when the type differs from
     * the last reported one.
     */
    final void setDataConnectionType(ConnectivityManager connectivityManager) {
        activeConnectionType = getConnectionType(connectivityManager);
        // Every value getConnectionType returns is a string literal, so comparing references
        // against the last reported literal detects a change. For example, going from "wlan" to
        // "ethernet" reports, while a repeated "wlan" does not.
        if (mClient != null && mClient.get() != null
                && activeConnectionType != null && setConnectionType != activeConnectionType) {
            mClient.get().setDeviceMetadata(
                    Definitions.DeviceMetadata.DATA_CONNECTION_TYPE,
                    activeConnectionType);

            // The IP address is re-read on each type change, because switching networks usually
            // changes it. It is "" when no site-local address is found.
            mClient.get().setDeviceMetadata(
                    Definitions.DeviceMetadata.DEVICE_IP,
                    EmpUtils.getIpAddress()
            );
            // Updated only after a successful report, so a change seen while the client is gone is
            // reported on a later call.
            setConnectionType = activeConnectionType;
        }
    }

    /**
     * Unregister all the receiver /listener / thread.
     */
    public void destroy() {
        // Assumes the constructor completed. The callback and handler it created are used here
        // without null checks, so calling destroy twice fails on the cleared handler.
        connectivityManager.unregisterNetworkCallback(networkCallback);

        // Removing the pending post stops the 500 ms loop, because the runnable re-arms itself
        // only when it runs.
        mHandlerSignalStrength.removeCallbacks(mRunnableSignalStrength);
        mRunnableSignalStrength = null;
        mHandlerSignalStrength = null;

        // Location objects exist only when location was enabled and a permission was granted in
        // the constructor, hence the null guard.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
            locationManager = null;
        }
    }

    /**
     * Instance object constructor with the Context and the EMPClient.
     *
     * @param setLocation     required or not.
     * @param setMobileNetAdv required or not.
     * @param client          as received.
     * @param context         as received.
     */
    public SysStats(
            boolean setLocation,
            boolean setMobileNetAdv,
            EMPClient client,
            Context context) {

        // Location tracking requires both the caller's flag and either the general location or GPS
        // hardware feature. For example, a flag of true on a device with neither feature gives
        // false.
        mSetLocation = setLocation && (context.
                getPackageManager().hasSystemFeature("android.hardware.location")
                || context.
                getPackageManager().hasSystemFeature("android.hardware.location.gps"));
        mSetMobileNetAdv = setMobileNetAdv;
        // WLAN signal polling depends only on the wifi hardware feature, not on a caller flag.
        mSetWifi = context.
                getPackageManager().hasSystemFeature("android.hardware.wifi");
        this.mContext = new WeakReference<Context>(context);
        this.mClient = new WeakReference<EMPClient>(client);

        connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The request covers WiFi, ethernet and cellular networks, so capability changes on any of
        // these trigger a re-evaluation.
        NetworkRequest builder = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();

        // The callback ignores the network it is given and re-reads the system's active network,
        // so a change on a non-active network still reports the active one's type.
        networkCallback = new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onCapabilitiesChanged(Network network,
                            NetworkCapabilities networkCapabilities) {
                        setDataConnectionType(connectivityManager);
                    }
                };

        connectivityManager.registerNetworkCallback(builder, networkCallback);

        // Uses the constructing thread's Looper, so the constructor must run on a thread that has
        // one, and every poll runs on that thread.
        mHandlerSignalStrength = new Handler(Looper.myLooper());
        mRunnableSignalStrength = new Runnable() {

            @Override
            public void run() {
                // Reads the client once per tick, so a single tick uses one consistent reference
                // even if the weak reference clears meanwhile.
                EMPClient client = mClient.get();
                if (mContext != null && mContext.get() != null
                        && client != null) {
                    // Branches on the type the callback last computed, not on a fresh lookup.
                    // Until the first callback fires, the empty initial value matches neither
                    // branch and nothing is reported.
                    if (activeConnectionType != null
                            && activeConnectionType.contains("mobile")
                            && mSetMobileNetAdv) {
                        // Cellular strength is read only in advanced mobile mode, and only a real
                        // reading (not the MAX_VALUE sentinel) is sent.
                        int tempSignalStrength = getSignalStrength();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (tempSignalStrength != Integer.MAX_VALUE) {
                                client.setMeasurement(
                                        Definitions.Measurement.MOBILE_SIGNAL_STRENGTH_DBM,
                                        tempSignalStrength);
                            }
                        } else {
                            if (tempSignalStrength != Integer.MAX_VALUE) {
                                client.setMeasurement(
                                        Definitions.Measurement.MOBILE_SIGNAL_STRENGTH_DBM,
                                        tempSignalStrength);
                            }
                        }
                    } else if (activeConnectionType != null
                            && activeConnectionType.startsWith("wlan")
                            && mSetWifi) {
                        WifiManager wifiManager = (WifiManager)
                                mContext.get().getApplicationContext()
                                        .getSystemService(Context.WIFI_SERVICE);
                        // The RSSI in dBm from the current WiFi connection is sent as a double,
                        // whereas the cellular value is sent as an int.
                        int tempSignalStrength = wifiManager.getConnectionInfo().getRssi();
                        client.setMeasurement(
                                Definitions.Measurement.WLAN_SIGNAL_STRENGTH_DBM,
                                (double) tempSignalStrength);
                    }
                }

                // Re-posts itself every 500 ms regardless of whether anything was reported, so the
                // loop runs until destroy removes it.
                mHandlerSignalStrength.postDelayed(
                        this,
                        500L);
            }
        };

        // Runs the first tick as soon as the looper processes it, not after a delay.
        mHandlerSignalStrength.post(mRunnableSignalStrength);

        // mContext.get() is safe to dereference here, because the constructor still holds a strong
        // reference to the same context.
        if (mSetLocation) {
            locationManager = (LocationManager)
                    mContext.get().getApplicationContext()
                            .getSystemService(Context.LOCATION_SERVICE);
            // Either fine or coarse location permission is enough to register. Without one,
            // locationManager is set but locationListener stays null, and destroy skips removal.
            if (ContextCompat.checkSelfPermission(mContext.get(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                            mContext.get(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Each fix sends latitude and longitude as two separate metadata entries, skipped
                // if the client has been collected.
                locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                        if (mClient != null && mClient.get() != null) {
                            mClient.get().setDeviceMetadata(
                                    Definitions.DeviceMetadata.DEVICE_LATITUDE,
                                    latitude);
                            mClient.get().setDeviceMetadata(
                                    Definitions.DeviceMetadata.DEVICE_LONGITUDE,
                                    longitude);
                        }
                    }

                    @Override
                    public void onStatusChanged(String locationProvider,
                            int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String s) {
                    }

                    @Override
                    public void onProviderDisabled(String s) {
                        // Only disabling the GPS provider unregisters this listener. Other
                        // providers are ignored, and updates do not resume when GPS is re-enabled.
                        if (s.equals(LocationManager.GPS_PROVIDER)) {
                            locationManager.removeUpdates(this);
                        }
                    }
                };
                String provider = LocationManager.GPS_PROVIDER;

                // Requests GPS fixes no more often than every 5000 ms and only after at least 10
                // metres of movement.
                locationManager.requestLocationUpdates(
                        provider,
                        5000,
                        10,
                        locationListener);
            }
        }
    }
}

/*
 * Turns connectivity-change broadcasts into onConnected and onDisconnected calls on registered
 * listeners. A broadcast that repeats the last state within 250 ms is dropped. A live network
 * notifies at once and cancels any pending disconnect notice. Losing the network notifies at once
 * in airplane mode and otherwise after 10 seconds, unless a connected broadcast cancels it first.
 */
package dk.torletro.base.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

public class NetworkChangeReceiver
  extends BroadcastReceiver
{
  /**
   * A HashSet holds each listener only once and calls them in no set order.
   */
  public final Set<ConnectionListener> listeners = new HashSet<>();
  private ConnectivityManager connectivityManager;
  private NetworkInfo activeNetworkInfo;
  private final Handler handler = new Handler();
  private boolean noConnectivity = false;
  private long lastChangeTime;
  private boolean lastNoConnectivity;
  private String lastNetworkInfo = "";
  /**
   * Static, so it is shared by all receiver instances, and the skip happens once per process.
   */
  private static boolean initialized;
  
  @Override
  public void onReceive(final Context context, Intent intent)
  {
    if (connectivityManager == null) {
      connectivityManager = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }
    // With no listeners the broadcast is ignored and does not count as the first one either.
    if (listeners.size() == 0) {
      return;
    }
    // The first broadcast received is only recorded, not handled
    if (!initialized)
    {
      initialized = true;
      return;
    }
    if ((intent.getAction() != null) && (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")))
    {
      activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      
      noConnectivity = intent.getBooleanExtra("noConnectivity", false);
      // Skip a broadcast that repeats the previous state within 250 ms
      int i = SystemClock.elapsedRealtime() < lastChangeTime + 250L ? 1 : 0;
      
      String networkInfo = activeNetworkInfo == null ? "" : activeNetworkInfo.toString();
      // Example: a broadcast 100 ms after the last handled one, with the same flag and network
      // description, is dropped; at 300 ms, or with a changed description, it is handled and the
      // stored state is updated.
      int j = (lastNoConnectivity == noConnectivity) && (lastNetworkInfo.equals(networkInfo)) ? 1 : 0;
      if ((i != 0) && (j != 0)) {
        return;
      }
      lastChangeTime = SystemClock.elapsedRealtime();
      lastNoConnectivity = noConnectivity;
      lastNetworkInfo = (this.activeNetworkInfo == null ? "" : this.activeNetworkInfo.toString());
    }
    // Broadcasts with any other action reuse the network info and flag kept from the last handled
    // broadcast.
    if (activeNetworkInfo != null)
    {
      if (!noConnectivity)
      {
        handler.removeCallbacksAndMessages(null);
        
        activeNetworkInfo.getType();
        for (ConnectionListener listener : listeners)
        {
          listener.onConnected();
        }
      }
    }
    else
    {
      // Reads the global airplane-mode setting; when it is on, disconnection is reported
      // immediately instead of after the delay.
      boolean airplaneModeOn = Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 0;
      if (airplaneModeOn)
      {
        notifyDisconnected();
      }
      else {
        handler.postDelayed(new Runnable()
        {
          @Override
          public final void run()
          {
            notifyDisconnected();
          }
        }, 10000L);
      }
    }
  }
  
  final void notifyDisconnected()
  {
    for (ConnectionListener listener : listeners)
    {
      listener.onDisconnected();
    }
  }
  
  public final void addListener(ConnectionListener listener)
  {
    listeners.add(listener);
  }
  
  public static abstract interface ConnectionListener
  {
    public abstract void onConnected();
    
    public abstract void onDisconnected();
  }
}

/*
 * A broadcast receiver that, on every intent it receives, has its SysStats re-read the active
 * connection type through that object's ConnectivityManager and report any change.
 */
package tv.agama.emp.stats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectionChangeReceiver extends BroadcastReceiver {
        final SysStats sysStats;

        public ConnectionChangeReceiver(SysStats sysStats) {
            this.sysStats = sysStats;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            sysStats.setDataConnectionType(sysStats.connectivityManager);
        }
    }

/*
 * Gives access to an activity and starts activities that await a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface ActivityLauncher {
    Activity getActivity();
    void startActivityForResult(Intent intent, int requestCode);
}

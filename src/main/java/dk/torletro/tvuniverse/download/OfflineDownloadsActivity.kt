/*
 * Screen that shows the offline downloads layout; it reports itself to ScreenTracker and locks
 * phones to portrait before the content view is set.
 */
package dk.torletro.tvuniverse.download

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import unnamed.DeviceUtils
import unnamed.ScreenTracker

import yiuo.mobile.tv.R

class OfflineDownloadsActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.track(this)
        if (DeviceUtils.isPhone(this))
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_offline_downloads)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up arrow closes this screen, but the item is still passed to super and that
        // result is returned.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

}

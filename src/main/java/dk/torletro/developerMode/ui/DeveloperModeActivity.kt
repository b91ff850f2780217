/*
 * Hosts DeveloperModeFragment in a plain FrameLayout. Whenever the activity stops, it shows a
 * notice and restarts the process so that environment changes take effect.
 */
package dk.torletro.developerMode.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import unnamed.ProcessRestarter

internal class DeveloperModeActivity : FragmentActivity() {

    @SuppressLint("InlinedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.R.id.content }
        supportFragmentManager.commit {
            add(android.R.id.content, DeveloperModeFragment())
        }
        setContentView(container)
    }

    override fun onStop() {
        Toast.makeText(
            this,
            "Please note that to apply Environment changes, App will be restarted!",
            Toast.LENGTH_LONG
        ).show()
        // This runs on every onStop, including when the screen is only sent to the background. The
        // restart discards the in-memory caches, so saved settings are read again from
        // preferences.
        ProcessRestarter(this).restartProcess(null)
        super.onStop()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

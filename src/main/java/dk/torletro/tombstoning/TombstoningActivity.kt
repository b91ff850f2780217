/*
 * Hosts a TombstoningFragment in a FrameLayout that becomes the activity's content view.
 */
package dk.torletro.tombstoning

import android.os.Bundle
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

class TombstoningActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FrameLayout(this).apply {
            // Identifier for a container in which fragments will be placed.
            id = android.R.id.content
            // Insert fragment.
            if (savedInstanceState == null) {
                // On recreation the fragment manager restores the fragment itself, so adding it
                // again would put two copies in the container.
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(android.R.id.content, TombstoningFragment(), null)
                transaction.commit()
            }

            // Apply layout.
            setContentView(this)
        }
    }
}

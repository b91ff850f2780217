/*
 * Hosts a HomeFragment in a FrameLayout that takes the android.R.id.content id, and on API 35 or
 * newer puts an InsetsListener on the decor view.
 */
package dk.torletro.home.ui.activity

import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import unnamed.HomeFragment
import unnamed.InsetsListener

class InHomeActivity : FragmentActivity() {

    companion object {

        const val INITIAL_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FrameLayout(this).also { container ->
            container.id = android.R.id.content
            // Skipped on restore, where the fragment manager brings back the HomeFragment it
            // already holds, so no second copy is stacked.
            if (savedInstanceState == null) supportFragmentManager.commit {
                replace(android.R.id.content, HomeFragment(), null)
            }
            setContentView(container)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.decorView.setOnApplyWindowInsetsListener(InsetsListener())
        }
    }
}

/*
 * Hosts a SubscriptionsFragment in a FrameLayout carrying the content id, and gives the fragment
 * the launching intent's extras as its arguments.
 */
package dk.torletro.subscriptions.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import unnamed.SubscriptionsFragment

class SubscriptionsActivity : FragmentActivity() {

    companion object {
        const val INITIAL_INDEX = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val container = FrameLayout(this).apply {
            id = android.R.id.content
        }

        // Skipped on recreation because the fragment manager restores the existing fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content, SubscriptionsFragment().apply { arguments = intent.extras }, null)
            commit()
        }

        setContentView(container)
    }

}

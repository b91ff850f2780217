/*
 * Shows a fading-in progress loader while a view model loads synopsis content from the launching
 * intent, then opens SynopsisActivity or shows a toast. The observer is registered first and
 * loading starts afterwards. The activity finishes itself after the first result either way.
 */
package dk.torletro.tvuniverse.synopsis

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import dk.torletro.tvuniverse.SynopsisActivity
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent
import unnamed.from
import unnamed.toast
import yiuo.mobile.tv.R

class SynopsisLoaderActivity : FragmentActivity() {

    private val viewModel by from<SynopsisContentViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.synopsis_loader_activity)

        val loader = findViewById<ProgressBar>(R.id.loader)
        loader.alpha = 0f
        // The loader starts invisible and fades in over one second after a 400 ms delay, so quick
        // loads may finish before it shows.
        loader.animate().setDuration(1000).setStartDelay(400).alpha(1f).start()

        viewModel.observeContent(this, Observer {
            if (it != null) {
                startActivity(createIntent(this, it))
            } else {
                this@SynopsisLoaderActivity.toast(R.string.player_error_not_access_to_content)
            }
            finish()
        })

        viewModel.loadContent(intent)
    }

    companion object {

        fun createIntent(activity: SynopsisLoaderActivity, content: SynopsisContent): Intent {
            // Copies the launching intent and retargets it, so the loader's extras reach
            // SynopsisActivity alongside the loaded content.
            return Intent(activity.intent)
                    .setClass(activity, SynopsisActivity::class.java)
                    .putExtra("synopsis_content", content)
        }

    }

}

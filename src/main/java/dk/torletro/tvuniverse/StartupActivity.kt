/*
 * Starts the app's first screen. It applies the loaded theme, locks portrait when the saved
 * setting asks for it, and checks Google Play services before anything else. When the services are
 * available, it shows any restart message passed in the launching intent and adds the
 * startup-check fragment on a fresh start. Otherwise it shows Play's error dialog and finishes
 * when that dialog closes. New intents are handed to every fragment, nested ones included, that
 * implements IntentHandler.
 */
package dk.torletro.tvuniverse

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import dk.soltanex.router.StartupScreenFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import unnamed.IntentHandler
import unnamed.MessageHelper
import unnamed.SettingsInteractor
import unnamed.SettingsState
import yiuo.mobile.tv.R

class StartupActivity : AppCompatActivity(), CoroutineScope {

    private val startupScreenFactory: StartupScreenFactory by inject()
    lateinit var job: CompletableJob

    /**
     * Reads the lateinit job, so launching a coroutine before onCreate assigns it throws.
     * Coroutines launched in this scope run on the main thread until onDestroy cancels the job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main


    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the theme is in place before the activity's views are
        // created.
        setTheme(R.style.StartupActivityTheme_Loaded)
        super.onCreate(savedInstanceState)

        job = Job()

        val settingsInteractor = get<SettingsInteractor>()

        if (settingsInteractor.currentState() == SettingsState.Orientation.Portrait) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val googleAPI = GoogleApiAvailability.getInstance()
        val errorRes =
            googleAPI.isGooglePlayServicesAvailable(this@StartupActivity)
        if (errorRes == ConnectionResult.SUCCESS) {
            val restartError = intent.getStringExtra("APP_RESTART_MESSAGE")
            if (restartError != null) {
                MessageHelper.showMessage(this, restartError)
            }
            // The result is currently not used.
            isGenymotion()
            // On recreation the fragment manager restores the earlier fragment, so adding it again
            // would stack a duplicate.
            if (savedInstanceState == null) {
                supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    add(
                        android.R.id.content,
                        startupScreenFactory.createStartupCheckFragment()
                    )
                }
            }
        } else {
            // The call returns null when Play has no dialog for the code, and then nothing is
            // shown.
            googleAPI.getErrorDialog(this, errorRes, 0)?.apply {
                // Both dismissing and cancelling (for example, pressing back) close the activity.
                setOnDismissListener { finish() }
                setOnCancelListener { finish() }
                show()
            }
        }
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }


    /**
     * Whether the app runs on a Genymotion emulator.
     */
    private fun isGenymotion(): Boolean = Build.MANUFACTURER.contains("Genymotion")

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        supportFragmentManager.fragments
            .collectFragments()
            .filterIsInstance<IntentHandler>()
            .forEach { it.handleIntent(intent) }
    }

    /**
     * Lists each level before the next. For top-level fragments [A, C] where A holds child B, the
     * result is [A, C, B].
     */
    private fun List<Fragment>.collectFragments(): List<Fragment> =
        ArrayList<Fragment>().apply {
            addAll(this@collectFragments)
            for (fragment in this@collectFragments) {
                addAll(fragment.childFragmentManager.fragments.collectFragments())
            }
        }

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Adds the fragment over android.R.id.content without removing existing fragments or using
         * the back stack. The commit runs asynchronously.
         */
        fun showFragment(activity: StartupActivity, fragmentFactory: () -> Fragment) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.setReorderingAllowed(true).add(android.R.id.content, fragmentFactory(), null)
                .commit()
        }

    }
}

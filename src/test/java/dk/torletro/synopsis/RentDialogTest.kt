/*
 * Starts Koin with appModule31 alone, resolves its FragmentDialogLauncher and shows a dialog on a
 * themed AppCompatActivity, the way the synopsis screen does for the rent action. The dialog
 * fragment is found by the title as its tag, and the test checks that its AlertDialog is showing
 * with the given message. Koin is stopped after each test.
 */
package dk.torletro.synopsis

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.FragmentDialogLauncher
import unnamed.appModule31
import yiuo.mobile.tv.R

/** The rent entry: the synopsis screen's rent launcher, as appModule31 provides it, shows its dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RentDialogTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun rentShowsTheNotSupportedDialog() {
        startKoin { modules(appModule31) }
        // The theme is set before setup because the AppCompat alert dialog needs an AppCompat
        // theme to inflate.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val title = activity.getString(R.string.SynopsisRentMovieTitle)
        val message = activity.getString(R.string.SynopsisRentMovieNotSupportedTitle)

        // As SynopsisFragment does for SynopsisAction.ShowRentNotSupported.
        get<FragmentDialogLauncher>(FragmentDialogLauncher::class.java).show(activity.supportFragmentManager, title, message)
        // Runs the pending fragment transaction, so the dialog is created and shown.
        shadowOf(Looper.getMainLooper()).idle()

        // Expects the launcher to tag the fragment with the title; a missing fragment or dialog
        // fails the cast.
        val dialog = (activity.supportFragmentManager.findFragmentByTag(title) as DialogFragment).dialog as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(message, dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }
}

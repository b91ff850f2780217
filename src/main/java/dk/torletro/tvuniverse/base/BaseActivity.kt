package dk.torletro.tvuniverse.base

import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.disposables.CompositeDisposable

/**
 * Base class for the app's activities. Disposes its subscriptions when destroyed.
 */
abstract class BaseActivity : AppCompatActivity() {

    companion object

    /**
     * Holds subscriptions owned by this activity; emptied only in onDestroy.
     */
    private val cleaner = CompositeDisposable()
    private val handler = Handler()

    /** The overlays that the screen shows (OverlayFragment). */
    val overlayHandler by lazy { unnamed.OverlayHandler(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed after super.onDestroy(), so every subscription added to the bag is released
        // once the activity is finished.
        cleaner.dispose()
    }

}

/*
 * Shows Compose content driven by a PlayerViewModel inside a bottom-sheet dialog. F gets the view
 * model from w, and l0 wraps it with the dialog in BottomSheetContentLambda and sets that as the
 * content of a ComposeView. S removes dimming and touch modality, T refreshes the controller and Q
 * disposes it.
 */
package unnamed

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle

import androidx.compose.ui.platform.ComposeView

class PlayerBottomSheetDialogFragment : com.google.android.material.bottomsheet.c() {

    /**
     * Set only in F. Q, T and l0 read it and throw UninitializedPropertyAccessException if F has
     * not run.
     */
    lateinit var playerViewModel: PlayerViewModel<*>

    override fun F(savedInstanceState: Bundle?) {
        super.F(savedInstanceState)

        // Throws ClassCastException unless w is a PlayerContainer.
        playerViewModel = (w as PlayerContainer).createFlow()
    }

    override fun Q() {
        F = true
        playerViewModel.controller?.dispose()
    }

    override fun S() {
        super.S()

        // Allow the user to continue interacting with fragment behind the dialog.
        l0?.window?.apply {
            setFlags(
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            )

            // With a dim amount of 0 the content behind the sheet stays fully visible.
            setDimAmount(0.0f)
        }
    }

    override fun T() {
        super.T()
        playerViewModel.controller?.refresh()
    }

    override fun l0(savedInstanceState: Bundle?): Dialog =
        (super.l0(savedInstanceState) as com.google.android.material.bottomsheet.b).apply {
            val bottomSheetContent =
                BottomSheetContentLambda(playerViewModel, this)

            val sizePx = 0f * Resources.getSystem().displayMetrics.density
            i().A(sizePx.toInt())

            i().apply {
                l = true
                B(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED)
                z(false)
            }

            i().apply {
                E = false
            }

            // The back action and taps outside the sheet both dismiss the dialog.
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            val playerBottomSheetView =
                ComposeView(context)
                    .apply {
                        setContent(
                            androidx.compose.runtime.internal.a(
                                903277596,
                                bottomSheetContent,
                                true
                            )
                        )
                    }

            setContentView(playerBottomSheetView)
        }
}

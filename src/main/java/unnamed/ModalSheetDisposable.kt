/*
 * Disposing dismisses the wrapped modal bottom sheet dialog and then makes one more call on it.
 */
package unnamed

import androidx.compose.material3.ModalBottomSheetDialogWrapper

internal class ModalSheetDisposable(
    private val modalSheet: ModalBottomSheetDialogWrapper,
) : Disposable4 {
    override fun dispose() {
        modalSheet.dismiss()
        modalSheet.h.c()
    }
}

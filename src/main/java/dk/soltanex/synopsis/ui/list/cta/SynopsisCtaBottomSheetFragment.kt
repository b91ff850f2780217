/*
 * Wraps a single SynopsisUiModel as Parcelable arguments for the bottom sheet, with Parcelize
 * generating the parceling.
 */
package dk.soltanex.synopsis.ui.list.cta

import android.os.Parcelable
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel
import kotlinx.parcelize.Parcelize

class SynopsisCtaBottomSheetFragment {

    @Parcelize
    data class BottomSheetArguments(
        val synopsisUiModel: SynopsisUiModel
    ) : Parcelable
}

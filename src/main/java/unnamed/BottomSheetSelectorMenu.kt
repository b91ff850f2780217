/*
 * Reads the item list and the selected index from its arguments and draws them with a Compose list
 * selector. On a tap it posts the tapped index as a fragment result and closes itself.
 */
package unnamed

import kotlin.Unit
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.soltanex.bottomsheet.BottomSheetListSelector

/**
 * The filter sheet of a filter page: lists the "ITEMS" argument with "SELECTED_ITEM_INDEX" marked;
 * a tap returns the chosen index under "SELECTED_INDEX" as result "REQUEST_KEY_SELECTED_INDEX".
 */
class BottomSheetSelectorMenu : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing ITEMS list shows an empty sheet, and a missing index selects item 0.
        val items = requireArguments().getStringArrayList("ITEMS").orEmpty()
        val selected = requireArguments().getInt("SELECTED_ITEM_INDEX", 0)
        return ComposeView(requireContext()).apply {
            setContent {
                BottomSheetListSelector(items, selected) { index, _ ->
                    setFragmentResult("REQUEST_KEY_SELECTED_INDEX", Bundle().apply { putInt("SELECTED_INDEX", index) })
                    // The sheet closes after every pick; the selector's second callback argument
                    // is ignored.
                    dismiss()
                }
            }
        }
    }
}

/*
 * Wraps one bottom-sheet list row as a two-argument callable. It keeps the row's text, selection
 * flag, click callback and change flags. Each invoke passes them, with the supplied Composer, to
 * BottomSheetListSelectorKt.BottomSheetListItem and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;

import dk.soltanex.bottomsheet.BottomSheetListSelectorKt;

public final class BottomSheetItemContent implements Function2Result {
    public final String itemString;
    public final boolean selected;
    public final ComposeNodeFactory onClick;
    public final int changedFlags;

    public BottomSheetItemContent(String itemString, boolean selected, ComposeNodeFactory onClick, int changedFlags) {
        this.itemString = itemString;
        this.selected = selected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object changed) {
        Composer composer = (Composer)arg0;
        ((Integer)changed).intValue();
        String itemString = this.itemString;
        Intrinsics.checkNotNullParameter(itemString, "$itemString");
        ComposeNodeFactory onClick = this.onClick;
        Intrinsics.checkNotNullParameter(onClick, "$onClick");
        // The stored changedFlags gets its lowest bit set before CommonUtils.interleaveBits runs,
        // so the value passed on can differ from the one captured.
        BottomSheetListSelectorKt.BottomSheetListItem(itemString, selected, onClick, composer, CommonUtils.interleaveBits(changedFlags | 1));
        return Unit.INSTANCE;
    }
}

/*
 * Restart lambda that redraws YesNoDialog with the stored data and the composer it receives, then
 * returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import dk.soltanex.dialog.YesNoDialogKt;

public final class YesNoDialogLambda implements KoinFunction2 {
    public final YesNoDialogData presenter;
    public final int changed;

    public YesNoDialogLambda(YesNoDialogData yesNoDialogData, int changed) {
        this.presenter = yesNoDialogData;
        this.changed = changed;
    }

    @Override
    public final Object invoke2(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        YesNoDialogData presenter = this.presenter;

        // OR-ing with 1 sets the lowest bit before interleaveBits, so a changed value of 4 becomes
        // 5 and 5 stays 5.
        YesNoDialogKt.YesNoDialog(presenter, composer, CommonUtils.interleaveBits(this.changed | 1));
        return Unit.a;
    }


}

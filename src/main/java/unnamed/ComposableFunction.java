/*
 * Restartable composable lambda whose kind selects what it renders. Kind 0 calls Content with the
 * content as androidx.compose.ui.c, and any other kind calls InHomeAutomaticPrimaryComposeView
 * with the content as InHomeAutomaticPrimaryState.
 */
package unnamed;

public final class ComposableFunction implements Function2Result {
    public final Object content;
    public final int id;
    public final int kind;

    public ComposableFunction(int id, int kind, Object content) {
        this.kind = kind;
        this.content = content;
        this.id = id;
    }

    @Override
    public final Object invoke2(Object element1, Object element2) {
        int t = this.kind;
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) element1;
        ((Integer) element2).getClass();
        switch (t) {
            case 0: {
                // The low bit of the id is forced on before interleaveBits, so an id of 4 is
                // passed in as 5. The same conversion is used in both branches.
                int flags = CommonUtils.interleaveBits(this.id | 1);
                ComposableContentKt.Content((androidx.compose.ui.c) this.content, composer, flags);
                return Unit.INSTANCE;
            }
            default:
                dk.torletro.settings.ui.manageaccount.inhome.tvui.InHomeAutomaticPrimaryComposeViewKt.InHomeAutomaticPrimaryComposeView((InHomeAutomaticPrimaryState) this.content, composer, CommonUtils.interleaveBits(this.id | 1));
                return Unit.INSTANCE;
        }
    }
}

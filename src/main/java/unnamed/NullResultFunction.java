package unnamed;

/**
 * Always returns null; it only triggers the class load as a side effect.
 */
public final class NullResultFunction implements ComposeNodeFactory {
    @Override
    public final Object invoke() {
        // Reading the field makes sure its holder class is initialized.
        RecomposerLocal recomposerLocal = WindowRecomposers.LocalWindowRecomposer;
        return null;
    }
}

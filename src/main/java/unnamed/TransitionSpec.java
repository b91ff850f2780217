/*
 * Shared instance of a VisibilityPropagation built with 1, whose target class is TransitionTarget.
 */
package unnamed;

public final class TransitionSpec extends VisibilityPropagation {
    public static final TransitionSpec INSTANCE = new TransitionSpec(1);

    @Override
    public final Class<?> getTargetClass() {
        return TransitionTarget.class;
    }

    public TransitionSpec(int i) {
        super(i);
    }
}

/*
 * Function2Result that renders its stored ComposableBlock again. It casts the first argument to
 * the composer and does not use the value of the integer second argument. It sets bit 0 of
 * changed, runs the result through CommonUtils.interleaveBits, and passes that to content.render.
 */
package unnamed;

public final class ComposableUpdateLambda implements Function2Result {
    public final int changed;
    public final ComposableBlock content;

    public ComposableUpdateLambda(ComposableBlock content, int changed) {
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).intValue();
        int interleaveBits = CommonUtils.interleaveBits(this.changed | 1);
        this.content.render(interleaveBits, composer);
        return Unit.INSTANCE;
    }
}

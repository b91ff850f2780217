/*
 * Returns a fixed value chosen by mode: mode 0 reads LocalDefaults.LOCAL, discards it and returns
 * Boolean.TRUE; every other mode returns Unit.a.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConstantInvoker implements Function0 {
    public final int mode;

    public ConstantInvoker(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                CompositionLocalValue local = LocalDefaults.LOCAL;
                return Boolean.TRUE;
            }
            default:
                return Unit.a;
        }
    }
}

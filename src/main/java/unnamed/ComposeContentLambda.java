/*
 * Calls the TitleBlock composable with the captured title, subtitle and value, acting as a
 * two-argument composition callback that takes the composer and an Integer and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ComposeContentLambda implements Function2Result {
    public final int value;
    public final int $changed;
    public final int $default;
    public final String subtitle;
    public final String title;

    public ComposeContentLambda(int value, int $changed, int $default, String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.$changed = $changed;
        this.$default = $default;
    }

    @Override
    public final Object invoke2(Object obj, Object obj2) {
        // The Integer argument is only cast and null-checked through getClass; its value is never
        // used.
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).getClass();
        TitleBlockKt.TitleBlock(this.title, this.subtitle, this.value, composer, CommonUtils.interleaveBits(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}

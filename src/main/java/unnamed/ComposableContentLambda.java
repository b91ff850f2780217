/*
 * Callback holding captured arguments: when invoked with a Composer, it passes its eight stored
 * values to ContentComposables.Content, with the changed mask derived from flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ComposableContentLambda implements Function2Result {
    public final xb6 typography;
    public final androidx.compose.material3.j colorScheme;
    public final xd2 content;
    public final d21 shapes;
    public final boolean enabled;
    public final s04 dimensions;
    public final androidx.compose.runtime.internal.a composable;
    public final int flags;

    public ComposableContentLambda(xb6 typography, androidx.compose.material3.j colorScheme, xd2 content, d21 shapes, boolean enabled, s04 dimensions, androidx.compose.runtime.internal.a composable, int flags) {
        this.typography = typography;
        this.colorScheme = colorScheme;
        this.content = content;
        this.shapes = shapes;
        this.enabled = enabled;
        this.dimensions = dimensions;
        this.composable = composable;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // The low bit of flags is forced on before interleaveBits, so flags 4 goes in as 5 and
        // flags 5 stays 5.
        int changed = CommonUtils.interleaveBits(this.flags | 1);
        ContentComposables.Content(this.typography, this.colorScheme, this.content, this.shapes, this.enabled, this.dimensions, this.composable, composer, changed);
        return qk6.a;
    }
}

/*
 * Stores every argument of one ImageContentComposable.imageContent call so that invoke can make
 * the call again. invoke casts its first argument to androidx.compose.runtime.a and passes it to
 * imageContent after the stored values, then returns Unit.a. The fields are final, so repeated
 * invoke calls repeat the same call apart from that first argument.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.painter.Painter;

import android.content.Context;
import android.graphics.Bitmap;

public final class ImageContentSpec implements KoinFunction2 {
    public final androidx.compose.ui.c $modifier;
    public final MutableState $state;
    public final Painter $placeholder;
    public final Painter $error;
    public final Painter $fallback;
    public final long $cacheKey;
    public final String $contentDescription;
    public final boolean $crossfade;
    public final boolean $clipToBounds;
    public final Function1 $loader;
    public final Function1 $transform;
    public final Function1 $onState;
    public final Bitmap $bitmap;
    public final long $duration;
    public final long $delay;
    public final long $period;
    public final long $repeat;
    public final int $flags;
    public final float $scale;
    public final float $radius;
    public final float $elevation;
    public final Context $context;
    public final int $$dirty;
    public final int $$dirty1;
    public final int $minWidth;
    public final int $minHeight;

    public ImageContentSpec(androidx.compose.ui.c cVar, MutableState mutableState, Painter painter, Painter painter2, Painter painter3, long j, String str, boolean z, boolean z2, Function1 function1, Function1 function12, Function1 function13, Bitmap bitmap, long j2, long j3, long j4, long j5, int i, float f, float f2, float f3, Context context, int i2, int i3, int i4, int i5) {
        this.$modifier = cVar;
        this.$state = mutableState;
        this.$placeholder = painter;
        this.$error = painter2;
        this.$fallback = painter3;
        this.$cacheKey = j;
        this.$contentDescription = str;
        this.$crossfade = z;
        this.$clipToBounds = z2;
        this.$loader = function1;
        this.$transform = function12;
        this.$onState = function13;
        this.$bitmap = bitmap;
        this.$duration = j2;
        this.$delay = j3;
        this.$period = j4;
        this.$repeat = j5;
        this.$flags = i;
        this.$scale = f;
        this.$radius = f2;
        this.$elevation = f3;
        this.$context = context;
        this.$$dirty = i2;
        this.$$dirty1 = i3;
        this.$minWidth = i4;
        this.$minHeight = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a aVar = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).intValue();
        // Of the four trailing ints, $$dirty is ORed with 1 before
        // ComposeFlags.updateChangedFlags, $$dirty1 and $minWidth go through updateChangedFlags as
        // stored, and $minHeight is passed straight through; example: $$dirty 4 enters
        // updateChangedFlags as 5.
        ImageContentComposable.imageContent(this.$modifier, this.$state, this.$placeholder, this.$error, this.$fallback, this.$cacheKey, this.$contentDescription, this.$crossfade, this.$clipToBounds, this.$loader, this.$transform, this.$onState, this.$bitmap, this.$duration, this.$delay, this.$period, this.$repeat, this.$flags, this.$scale, this.$radius, this.$elevation, this.$context, aVar, ComposeFlags.updateChangedFlags(this.$$dirty | 1), ComposeFlags.updateChangedFlags(this.$$dirty1), ComposeFlags.updateChangedFlags(this.$minWidth), this.$minHeight);
        return Unit.a;
    }
}

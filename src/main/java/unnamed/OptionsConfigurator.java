/*
 * Function object with two shared instances chosen by kind. OPTIONS, kind 0, adjusts the given
 * RendererOptions: it calls the annotation-argument and annotation rendering setters, sets the
 * modifiers to an empty set, and returns Unit. MOST_SPECIFIC, any other kind, returns its
 * argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptySet;

public final class OptionsConfigurator implements ContentCallback {
    public static final OptionsConfigurator OPTIONS = new OptionsConfigurator(0);
    public static final OptionsConfigurator MOST_SPECIFIC = new OptionsConfigurator(1);

    public final int kind;

    public OptionsConfigurator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                RendererOptions $this$withOptions = (RendererOptions) arg;
                // A null argument fails this check with an exception naming the receiver.
                Intrinsics.checkNotNullParameter($this$withOptions, "$this$withOptions");
                $this$withOptions.setAnnotationArgumentsRendered();
                $this$withOptions.setModifiers(EmptySet.INSTANCE);
                $this$withOptions.setAnnotationsRendered();
                return Unit.INSTANCE;
            default:
                kotlin.reflect.jvm.internal.impl.descriptors.g $this$selectMostSpecificInEachOverridableGroup = (kotlin.reflect.jvm.internal.impl.descriptors.g) arg;
                Intrinsics.checkNotNullParameter($this$selectMostSpecificInEachOverridableGroup, "$this$selectMostSpecificInEachOverridableGroup");
                // Returns the argument itself, an identity mapping.
                return $this$selectMostSpecificInEachOverridableGroup;
        }
    }
}

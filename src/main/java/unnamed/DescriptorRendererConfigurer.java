/*
 * One callback class does two jobs, chosen by the kind field: kind 0 changes renderer options in
 * place, and kind 1 searches a module's contents for DataSource2 entries. The two shared instances
 * fix kind at 0 and 1. The argument's type must match the kind, or the cast throws
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier;

public final class DescriptorRendererConfigurer implements ContentCallback {
    public static final DescriptorRendererConfigurer OPTIONS_INSTANCE = new DescriptorRendererConfigurer(0);
    public static final DescriptorRendererConfigurer MODULE_INSTANCE = new DescriptorRendererConfigurer(1);
    /**
     * Chooses the branch in invoke and is fixed at construction.
     */
    public final int kind;

    public DescriptorRendererConfigurer(int i) {
        this.kind = i;
    }

    @Override // unnamed.ContentCallback
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DescriptorRendererOptions options = (DescriptorRendererOptions) obj;
                RendererFactory rendererFactory = RendererDefaults.FACTORY;
                Intrinsics.checkNotNullParameter(options, "$this$withOptions");
                // Turns on verbose output, applies the default annotation filter and enables every
                // renderer modifier, all on the passed options object itself.
                options.setVerbose();
                options.setAnnotationFilter(AnnotationFilters.Default.INSTANCE);
                options.setModifiers(DescriptorRendererModifier.ALL);
                return Unit.a;
            case 1:
                TypeDescriptor module = (TypeDescriptor) obj;
                kotlin.reflect.jvm.internal.impl.builtins.jvm.a.a_2 descriptorFactory = kotlin.reflect.jvm.internal.impl.builtins.jvm.a.d;
                Intrinsics.checkNotNullParameter(module, "module");
                // The module is substituted with a fixed value before its contents are read. Only
                // DataSource2 entries are kept, in their original order, so the list is empty when
                // none match.
                Iterable contents = module.substitute(kotlin.reflect.jvm.internal.impl.builtins.jvm.a.f).getContents();
                ArrayList arrayList = new ArrayList<>();
                for (Object next : contents) {
                    if (next instanceof DataSource2) {
                        arrayList.add(next);
                    }
                }
                // The filtered list goes to a library helper, and its result is cast to
                // DataSource2.
                return (DataSource2) kotlin.collections.d.W(arrayList);
            default:
                // Any other kind adds java/util/Spliterator as a type to the function builder.
                SignatureBuilder.ClassBuilder.FunctionBuilder builder = (SignatureBuilder.ClassBuilder.FunctionBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$function");
                String type = "java/util/".concat("Spliterator");
                TypeQualifiers[] qualifiers = new TypeQualifiers[2];
                // Both slots hold the same shared DEFAULT preset.
                qualifiers[1] = qualifiers[0] = QualifierPresets.DEFAULT;
                builder.addType(type, qualifiers);
                return Unit.a;
        }
    }
}

/*
 * Small function objects chosen by kind, four of which are shared as constants. Kind 0 always
 * yields false, kind 1 returns the argument's type, kind 2 passes a Class to
 * ClassConverter.toKotlinClass, and kind 3 tests for an empty simple name. Any other kind maps a
 * callable descriptor through DescriptorUtilsKt.l.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public final class DescriptorFunctions implements ContentCallback {
    public static final DescriptorFunctions NULLABILITY_EXTRACTOR;
    public static final DescriptorFunctions TYPE_GETTER;
    public static final DescriptorFunctions CLASS_ARRAY_MAPPER;
    public static final DescriptorFunctions SIMPLE_NAME_EMPTY_CHECK;
    public final int kind;

    static {
        NULLABILITY_EXTRACTOR = new DescriptorFunctions(0);
        TYPE_GETTER = new DescriptorFunctions(1);
        CLASS_ARRAY_MAPPER = new DescriptorFunctions(2);
        SIMPLE_NAME_EMPTY_CHECK = new DescriptorFunctions(3);
    }

    public DescriptorFunctions(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LinkedHashMap linkedHashMap = kotlin.reflect.jvm.internal.impl.load.java.a.c_3;
                Intrinsics.checkNotNullParameter(obj, "$this$extractNullability");
                // Returns false for every non-null input; a null input fails the check before
                // that.
                return Boolean.FALSE;
            case 1:
                return ((yn6) obj).getType();
            case 2:
                Class cls = (Class) obj;
                Intrinsics.checkNotNull(cls);
                return ClassConverter.toKotlinClass(cls);
            case 3:
                // True when getSimpleName is empty, which the JDK returns for anonymous classes.
                return Boolean.valueOf(((Class) obj).getSimpleName().length() == 0);
            // No constant uses a kind above 3, so this branch only runs for instances built
            // directly with another kind.
            default:
                CallableMemberDescriptor descriptor = (CallableMemberDescriptor) obj;
                Intrinsics.checkNotNull(descriptor);
                return DescriptorUtilsKt.l(descriptor);
        }
    }
}

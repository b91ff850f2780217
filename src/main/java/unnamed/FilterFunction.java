package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FilterFunction implements ContentCallback {
    public static final FilterFunction nullFilter = new FilterFunction(0);
    public static final FilterFunction classNameFormatter = new FilterFunction(1);
    public static final FilterFunction classFilter = new FilterFunction(2);
    public final int kind;

    public FilterFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                TypeElement element = (TypeElement) object;
                int mode = NameFilters.filterMode;
                Intrinsics.checkNotNullParameter(element, "it");
                if (element instanceof ErrorTypeElement) {
                    ErrorTypeElement errorElement = (ErrorTypeElement) element;
                    element = null;
                }
                return element;
            }
            case 1: {
                String str = (String) object;
                Intrinsics.checkNotNullParameter(str, "it");
                // A one-character name such as "I" is returned unchanged, while a longer one such
                // as "java/lang/String" is passed on.
                return str.length() > 1 ? CodecHelper.joinWithChar(';', "L", str) : str;
            }
            default: {
                SourceBase sourceBase = (SourceBase) object;
                Intrinsics.checkNotNullParameter(sourceBase, "it");
                return !(sourceBase instanceof kotlin.reflect.jvm.internal.impl.descriptors.c);
            }
        }
    }
}

/*
 * A function object whose behavior depends on mode. Mode 0 loads a built-ins package fragment for
 * a qualified name: names under the built-ins package become a resource path, and the resource
 * stream is read into a fragment using the provider's storage and module. The fragment is then
 * given the provider's components before it is returned. Any other mode converts its argument to a
 * string through a stored callback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.InputStream;

public final class LazyStreamLoader implements ContentCallback {
    public final int mode;
    public final Object target;

    public LazyStreamLoader(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object p) {
        switch (this.mode) {
            case 0: {
                QualifiedName fqName = (QualifiedName) p;
                PackageFragmentProviderBase provider = (PackageFragmentProviderBase) this.target;
                Intrinsics.checkNotNullParameter(provider, "this$0");
                Intrinsics.checkNotNullParameter(fqName, "fqName");
                BuiltInsFragmentProvider builtIns = (BuiltInsFragmentProvider) provider;
                ResourceFinder finder = builtIns.finder;
                InputStream stream;
                // Names outside the built-ins package get no stream, and so the result is null.
                if (fqName.startsWith(StandardPackages.BUILT_INS_PACKAGE)) {
                    BuiltInsProtocol.INSTANCE.getClass();
                    String path = BuiltInsProtocol.getFilePath(fqName);
                    finder.resourceLoader.getClass();
                    stream = ResourceLoader.loadResource(path);
                } else {
                    stream = null;
                }

                kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.a fragment;
                // If loadResource gives null, no fragment is built and null is returned.
                if (stream != null) {
                    fragment = kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.a.a_2.a(
                            fqName, builtIns.storage, builtIns.module, stream);
                } else {
                    fragment = null;
                }

                if (fragment != null) {
                    FragmentComponents components = provider.components;
                    // components is a late-initialized property. Reading it before it is assigned
                    // throws UninitializedPropertyAccessException from the helper, so the throw
                    // null line is never reached.
                    if (components == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("components");
                        throw null;
                    }

                    fragment.J0(components);
                }

                return fragment;
            }
            default: {
                TypeDescriptor type = (TypeDescriptor) p;
                ContentCallback stringify = (ContentCallback) this.target;
                Intrinsics.checkNotNullParameter(stringify, "$getProperTypeRelatedToStringify");
                // A null type is rejected before the callback runs. The callback's result is then
                // converted with toString.
                Intrinsics.checkNotNull(type);
                return stringify.invoke(type).toString();
            }
        }
    }
}

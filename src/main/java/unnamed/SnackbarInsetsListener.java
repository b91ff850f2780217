/*
 * Holds one untyped target that each method casts to the type it needs, so an instance only works
 * with the methods matching how it was built. As an insets listener it copies the bottom, left and
 * right insets onto a BaseTransientBottomBar and calls f(). The wrap factory stores key bytes
 * behind a required access token, while the no-argument constructor stores a composite
 * type-registry factory. resolveClassDescriptor reads package fragments from a
 * LazyPackageFragmentProvider, and invokeWithArgs picks a log channel from a LoggingComponent's
 * service.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.errorprone.annotations.Immutable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind;

@Immutable
public final class SnackbarInsetsListener implements WindowInsetsListener {

    /** Factory used when the descriptor-based factory cannot be loaded. */
    public static final FallbackTypeRegistryFactory SECRET_FACTORY = new FallbackTypeRegistryFactory();

    /**
     * Assigned once by whichever constructor runs; calling a method whose cast does not match its
     * runtime type throws ClassCastException.
     */
    public final Object target;

    public SnackbarInsetsListener(
            Object target) {
        this.target = target;
    }

    public static SnackbarInsetsListener wrap(byte[] secretKey,
                                 KeyAccessToken secretKeyAccess) {
        // The token is checked before the key bytes are touched, so a missing token fails even for
        // a valid key.
        if (secretKeyAccess == null) {
            throw new NullPointerException("SecretKeyAccess required");
        }

        return new SnackbarInsetsListener(KeyBytes.copyFrom(secretKey));
    }

    @Override
    public WindowInsetValues onApplyWindowInsets(View view, WindowInsetValues insets) {
        int newHeight = insets.getBottomInset();
        BaseTransientBottomBar bar = (BaseTransientBottomBar) target;
        // All three insets are stored before f() runs so that it sees the new values; the top
        // inset is not copied, and the same insets object is returned.
        bar.h = newHeight;
        bar.i_2 = insets.getLeftInset();
        bar.j = insets.getRightInset();

        bar.f();
        return insets;
    }

    public SnackbarInsetsListener() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        TypeRegistryFactory typeRegistryFactory;
        // Any exception in the lookup, including a missing class, a missing getInstance method, a
        // failed invocation or a result that is not a TypeRegistryFactory, selects SECRET_FACTORY
        // instead.
        try {
            Class<?> factoryClass =
                    Class.forName(
                            "com.google.protobuf.DescriptorMessageInfoFactory");
            Method getInstanceMethod =
                    factoryClass.getDeclaredMethod("getInstance");
            typeRegistryFactory =
                    (TypeRegistryFactory) getInstanceMethod.invoke(null);
        } catch (Exception e) {
            // Fall back to the built-in factory
            typeRegistryFactory = SECRET_FACTORY;
        }

        // DefaultInfoFactory.INSTANCE is always placed first, with the looked-up or fallback
        // factory second.
        TypeRegistryFactory[] factories = {
                DefaultInfoFactory.INSTANCE, typeRegistryFactory,
        };

        CompositeTypeRegistryFactory composite = new CompositeTypeRegistryFactory(factories);
        // Reads the shared charset constant before the composite is stored
        Charset charset = ProtoCharsets.DEFAULT;
        this.target = composite;
    }

    /**
     * Resolves a Java class to its descriptor, either through its outer class
     * or through the package fragments of its parent package.
     */
    public ResolvedClassDescriptor resolveClassDescriptor(JavaClassModel javaClass) {
        QualifiedName fqName = javaClass.fqName();
        if (fqName != null && LightClassOriginKind.SOURCE == null) {
            return null;
        } else {
            // A nested class is resolved recursively through its outer class, one level per
            // nesting depth; a null outer descriptor or scope ends in null.
            kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a outerClass = javaClass.outerClass();
            if (outerClass != null) {
                ResolvedClassDescriptor outerClassDescriptor = this.resolveClassDescriptor(outerClass);
                ClassifierScope scope = null;
                if (outerClassDescriptor != null) {
                    scope = outerClassDescriptor.innerClassScope();
                } else {
                    scope = null;
                }

                ResolvedClassifier classifier = scope != null
                        ? scope.findClassifier(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER)
                        : null;
                // A classifier found by name that is not a ResolvedClassDescriptor counts as not
                // found.
                return classifier instanceof ResolvedClassDescriptor ? (ResolvedClassDescriptor) classifier : null;
            } else if (fqName == null) {
                return null;
            } else {
                // A top-level class is looked up in the package named by fqName.parent(), using
                // the fragments that target, as a LazyPackageFragmentProvider, returns for it.
                QualifiedName parent = fqName.parent();
                Intrinsics.checkNotNullExpressionValue(parent, "parent(...)");
                PackageFragmentModel mockPackageFragment =
                        kotlin.collections.d.Y(((LazyPackageFragmentProvider) target).getPackageFragments(parent));
                return mockPackageFragment != null ?
                    mockPackageFragment.scope.javaScope.resolveClass(javaClass.getName(), javaClass)
                        : null;
            }
        }
    }

    /**
     * Chooses a channel from type and flags, then calls the method matching the argument count;
     * every branch runs ServiceRuntime.ensureInitialized on the logger before reading a channel
     * field.
     */
    public void invokeWithArgs(int type, String name, List args, boolean print, boolean information) {
        ServiceComponent component = (LoggingComponent) target;
        LogChannel loggerToUse;
        // Types 2 and 5 let print win over information, then fall back to the plain channel, while
        // type 3 and any unlisted type use otherLevel; for example, type 5 with print false and
        // information true uses levelFiveInformation.
        switch (type) {
            case 1 -> {
                ServiceLogger logger = ((ServiceRuntime) component.service).logger;
                ServiceRuntime.ensureInitialized(logger);
                loggerToUse = logger.levelOne;
            }
            case 2 -> {
                ServiceLogger logger = ((ServiceRuntime) component.service).logger;
                ServiceRuntime.ensureInitialized(logger);
                if (print) {
                    loggerToUse = logger.levelTwoPrint;
                } else {
                    if (!information) {
                        loggerToUse = logger.levelTwo;
                    } else {
                        loggerToUse = logger.levelTwoInformation;
                    }
                }
            }
            case 4 -> {
                ServiceLogger logger = ((ServiceRuntime) component.service).logger;
                ServiceRuntime.ensureInitialized(logger);
                loggerToUse = logger.levelFour;
            }
            case 5 -> {
                ServiceLogger logger = ((ServiceRuntime) component.service).logger;
                ServiceRuntime.ensureInitialized(logger);
                if (print) {
                    loggerToUse = logger.levelFivePrint;
                } else {
                    if (!information) {
                        loggerToUse = logger.levelFive;
                    } else {
                        loggerToUse = logger.levelFiveInformation;
                    }
                }
            }
            default -> {
                ServiceLogger logger = ((ServiceRuntime) component.service).logger;
                ServiceRuntime.ensureInitialized(logger);
                loggerToUse = logger.otherLevel;
            }
        }

        // The two-argument call passes name last, unlike the one- and three-argument calls; an
        // empty list or more than three arguments logs only name.
        switch (args.size()) {
            case 1 -> loggerToUse.logWithArg(name, args.get(0));
            case 2 -> loggerToUse.logWithTwoArgs(args.get(0), args.get(1), name);
            case 3 -> loggerToUse.logWithThreeArgs(name, args.get(0), args.get(1), args.get(2));
            default -> loggerToUse.logMessage(name);
        }
    }
}

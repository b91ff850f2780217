/*
 * Supplies a class lookup result when invoked. It takes the module from customizer.g().a and
 * passes it to FindClassInModuleKt.c, together with the value in a.h and a new MissingClassesTable
 * built over the same storage manager and module. It then returns r() of that result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

public final class ClassDescriptorSupplier implements ComposeNodeFactory {
    public final JvmBuiltInsCustomizer customizer;
    public final LockBasedStorageManager storageManager;

    public ClassDescriptorSupplier(JvmBuiltInsCustomizer customizer, LockBasedStorageManager storageManager) {
        this.customizer = customizer;
        this.storageManager = storageManager;
    }

    @Override
    public final Object invoke() {
        JvmBuiltInsCustomizer customizer = this.customizer;
        Intrinsics.checkNotNullParameter(customizer, "this$0");
        LockBasedStorageManager storageManager = this.storageManager;
        OwnerModule ownerModule = customizer.g().a;
        // getClass() throws NullPointerException if a.d is null; its result is discarded.
        kotlin.reflect.jvm.internal.impl.builtins.jvm.a.d.getClass();
        return FindClassInModuleKt.c(ownerModule, kotlin.reflect.jvm.internal.impl.builtins.jvm.a.h, new MissingClassesTable(storageManager, customizer.g().a)).r();
    }
}

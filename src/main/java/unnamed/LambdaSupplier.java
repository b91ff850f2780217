/*
 * One supplier class with four bodies chosen by kind: 0 wraps a type constructor's computed
 * supertypes, 1 renders JSR-305 report levels as strings, 2 joins two computed collections, and
 * any other kind returns a getter descriptor. The target must match the type each branch casts to,
 * or invoke throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.builders.ListBuilder;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel;

public final class LambdaSupplier implements ComposeNodeFactory {
    public final int kind;
    public final Object target;

    public LambdaSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                TypeConstructorBase typeConstructor = (TypeConstructorBase) this.target;
                Intrinsics.checkNotNullParameter(typeConstructor, "this$0");
                return new TypeConstructorBase.SupertypeList(typeConstructor.computeSupertypes());
            }
            case 1: {
                Jsr305Levels levels = (Jsr305Levels) this.target;
                Intrinsics.checkNotNullParameter(levels, "this$0");
                // For example, a global description G, a migration level M and one annotation K
                // with description D give the three strings G, under-migration:M and @K:D. With a
                // null migration level, only two strings remain.
                ListBuilder builder = ListBuilders.create();
                builder.add(levels.globalLevel.getDescription());
                ReportLevel migrationLevel = levels.migrationLevel;
                if (migrationLevel != null) {
                    builder.add("under-migration:" + migrationLevel.getDescription());
                }
                // Annotation entries follow the map's iteration order.
                for (Map.Entry entry : levels.annotationLevels.entrySet()) {
                    builder.add("@" + entry.getKey() + ":" + ((ReportLevel) entry.getValue()).getDescription());
                }
                // Passing an empty array lets toArray allocate a String array of the right size.
                return (String[]) builder.x().toArray(new String[0]);
            }
            case 2: {
                KClassImpl.a data = (KClassImpl.a) this.target;
                Intrinsics.checkNotNullParameter(data, "this$0");
                ReflectProperty<Object>[] properties = KClassImpl.a.o;
                ReflectProperty<Object> firstProperty = properties[13];
                // data.m and data.n are each invoked, and a null result fails the getValue check,
                // before both values are passed to kotlin.collections.d.n0.
                Object firstValue = data.m.invoke();
                Intrinsics.checkNotNullExpressionValue(firstValue, "getValue(...)");
                Collection collection = (Collection) firstValue;
                ReflectProperty<Object> secondProperty = properties[14];
                Object secondValue = data.n.invoke();
                Intrinsics.checkNotNullExpressionValue(secondValue, "getValue(...)");
                return kotlin.collections.d.n0(collection, (Iterable) (Collection) secondValue);
            }
            default: {
                // Any kind besides 0, 1 and 2 lands here, so target must be a
                // kotlin.reflect.jvm.internal.n.c.
                kotlin.reflect.jvm.internal.n.a getter = (kotlin.reflect.jvm.internal.n.c) this.target;
                Intrinsics.checkNotNullParameter(getter, "this$0");
                GetterDescriptor descriptor = getter.C().x().f();
                // falls back to a default getter when the property declares none
                return descriptor == null ? DescriptorDefaults.createDefaultGetter(getter.C().x(), AnnotationSet.Companion.EMPTY) : descriptor;
            }
        }
    }
}

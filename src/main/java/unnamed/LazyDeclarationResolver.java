/*
 * A deferred value factory whose invoke picks one of four computations by its kind code, each
 * using the owner cast to the matching type. Kind 0 unions a member scope's names. Kind 1 passes
 * two collections from Kotlin reflection class data to a library helper. Kind 2 resolves a Kotlin
 * property declaration by name and JVM signature in its container. Every other kind builds a
 * composite package fragment provider from a module's dependencies. No result is kept between
 * calls.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

public final class LazyDeclarationResolver implements ComposeNodeFactory {
    public final int kind;
    public final Object owner;

    public LazyDeclarationResolver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // unnamed.ComposeNodeFactory
    public final Object invoke() {
        switch (kind) {
            case 0:
                DeclaredMemberScope memberScope = (DeclaredMemberScope) this.owner;
                Intrinsics.checkNotNullParameter(memberScope, "this$0");
                Set<DeclarationName> optionalNames = memberScope.optionalNames();
                // Null optional names make the whole result null rather than a partial union.
                if (optionalNames == null) {
                    return null;
                }
                // The union takes the declared names, then the lazily fetched extra names, then
                // the optional names.
                return SetsKt.plus(SetsKt.plus(memberScope.declaredNames(), (Iterable) memberScope.extraNames.get()), (Iterable) optionalNames);
            case 1:
                KClassImpl.a data = (KClassImpl.a) this.owner;
                Intrinsics.checkNotNullParameter(data, "this$0");
                PropertyRef<Object>[] properties = KClassImpl.a.o;
                PropertyRef<Object> indexedProperty = properties[9];
                Object firstValue = data.i.invoke();
                // Both collections must be non-null, or the checks throw before the helper runs.
                Intrinsics.checkNotNullExpressionValue(firstValue, "getValue(...)");
                Collection collection = (Collection) firstValue;
                PropertyRef<Object> indexedProperty2 = properties[11];
                Object secondValue = data.k.invoke();
                Intrinsics.checkNotNullExpressionValue(secondValue, "getValue(...)");
                return kotlin.collections.d.n0(collection, (Iterable) (Collection) secondValue);
            case 2:
                kotlin.reflect.jvm.internal.n propertyImpl = (kotlin.reflect.jvm.internal.n) this.owner;
                Intrinsics.checkNotNullParameter(propertyImpl, "this$0");
                KDeclarationContainerImpl kDeclarationContainerImpl = propertyImpl.g;
                kDeclarationContainerImpl.getClass();
                String name = propertyImpl.h;
                Intrinsics.checkNotNullParameter(name, "name");
                String signature = propertyImpl.i;
                Intrinsics.checkNotNullParameter(signature, "signature");
                // When the signature matches the container's pattern, capture group 1 is parsed as
                // a decimal index of a local property.
                RegexMatch matchEntire = KDeclarationContainerImpl.a_4.b(signature);
                if (matchEntire != null) {
                    String index = (String) ((RegexMatchGroups) matchEntire.groupValues()).get(1);
                    PropertyDeclaration localProperty = kDeclarationContainerImpl.v(Integer.parseInt(index));
                    if (localProperty != null) {
                        return localProperty;
                    }
                    // A matched index with no local property is an internal reflection error that
                    // names the index and the container.
                    throw new KotlinReflectionInternalError(StringConcat.concatToBuilder("Local property #", index, " not found in ").append(kDeclarationContainerImpl.i()).toString());
                }
                // Otherwise every property with that name is a candidate, and it is kept only when
                // its computed JVM signature string equals the requested one.
                Iterable<PropertyDeclaration> candidates = (Iterable) kDeclarationContainerImpl.y(DeclarationName.identifier(name));
                ArrayList members = new ArrayList();
                for (Object candidate : candidates) {
                    if (Intrinsics.areEqual(kotlin.reflect.jvm.internal.s.b((PropertyDeclaration) candidate).a(), signature)) {
                        members.add(candidate);
                    }
                }
                if (members.isEmpty()) {
                    // No match at all is an internal reflection error that names the property, the
                    // signature and the container.
                    throw new KotlinReflectionInternalError(StringConcat.concatAllToBuilder("Property '", name, "' (JVM signature: ", signature, ") not resolved in ").append(kDeclarationContainerImpl).toString());
                }
                if (members.size() != 1) {
                    // Several matches: prefer the group with the highest-ranked visibility
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    // Groups the matches by visibility, keeping first-seen order within each
                    // group.
                    for (Object member : members) {
                        DeclarationVisibility visibility = ((PropertyDeclaration) member).getVisibility();
                        Object group = linkedHashMap.get(visibility);
                        if (group == null) {
                            group = new ArrayList();
                            linkedHashMap.put(visibility, group);
                        }
                        ((List) group).add(member);
                    }
                    VisibilityComparator comparator = new VisibilityComparator();
                    // The TreeMap sorts the groups by VisibilityComparator, and a library helper
                    // then picks one group from the sorted values.
                    TreeMap treeMap = new TreeMap(comparator);
                    treeMap.putAll(linkedHashMap);
                    Collection values = treeMap.values();
                    Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                    List list = (List) kotlin.collections.d.e0((Iterable) values);
                    // Resolution succeeds only when that group holds exactly one property;
                    // otherwise every same-named property is rendered, one per line, into the
                    // error.
                    if (list.size() == 1) {
                        return (PropertyDeclaration) kotlin.collections.d.W(list);
                    }
                    String rendered = kotlin.collections.d.d0((Iterable) kDeclarationContainerImpl.y(DeclarationName.identifier(name)), "\n", null, null, MemberRenderers.DEFAULT, 30);
                    StringBuilder message = StringConcat.concatAllToBuilder("Property '", name, "' (JVM signature: ", signature, ") not resolved in ");
                    message.append(kDeclarationContainerImpl);
                    message.append(':');
                    // An empty rendering gives " no members found" instead of a newline-led list.
                    message.append(rendered.length() == 0 ? " no members found" : "\n".concat(rendered));
                    throw new KotlinReflectionInternalError(message.toString());
                }
                // Exactly one signature match is returned directly, without the visibility
                // grouping.
                return (PropertyDeclaration) kotlin.collections.d.q0(members);
            default:
                ModuleDescriptorNode module = (ModuleDescriptorNode) this.owner;
                Intrinsics.checkNotNullParameter(module, "this$0");
                ModuleDependencies dependencies = module.dependencies;
                // Querying content before the module's dependencies are set is an AssertionError
                // that names the module.
                if (dependencies == null) {
                    String moduleName = module.getName().text;
                    Intrinsics.checkNotNullExpressionValue(moduleName, "toString(...)");
                    throw new AssertionError("Dependencies of module " + moduleName + " were not set before querying module content");
                }
                List<ModuleDescriptorNode> descriptors = dependencies.modules;
                module.assertValid();
                descriptors.contains(module);
                Iterator<ModuleDescriptorNode> it = descriptors.iterator();
                while (it.hasNext()) {
                    // Calling getClass on each entry throws NullPointerException for a null
                    // dependency before any provider is collected.
                    it.next().getClass();
                }
                // The list is presized from the dependency list, with 10 as the default size.
                ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(descriptors, 10));
                Iterator<ModuleDescriptorNode> it2 = descriptors.iterator();
                while (it2.hasNext()) {
                    FragmentProvider provider = it2.next().packageFragmentProvider;
                    // Every dependency must already have a package fragment provider, or
                    // checkNotNull throws.
                    Intrinsics.checkNotNull(provider);
                    arrayList.add(provider);
                }
                // The second argument labels the composite with the module's name.
                return new CompositePackageFragmentProvider(arrayList, "CompositeProvider@ModuleDescriptor for " + module.getName());
        }
    }
}

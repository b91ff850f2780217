/*
 * Packs four distinct callbacks into one ContentCallback, choosing the behaviour in invoke from
 * the ordinal given at construction and treating receiver as the captured object. Ordinal 0
 * resolves a class descriptor for a cache key. It tries the registered class factories first;
 * then, unless the class id is excluded, it finds the class data and builds a
 * DeserializedClassDescriptor in a context taken from either a package fragment or the outer
 * class. Ordinal 1 checks its argument and returns Unit, ordinal 2 renders a projected type
 * argument, and any other ordinal declares a two-parameter boolean function signature.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$VersionRequirementTable;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class DispatchFunction3 implements ContentCallback {

  public final int ordinal;

  public final Object receiver;

  public DispatchFunction3(int i, Object obj) {
    this.ordinal = i;
    this.receiver = obj;
  }

  @Override
  public final Object invoke(Object obj) {
    Object receiver = this.receiver;
    switch (this.ordinal) {
      case 0:
        CacheKeyHolder.ClassKey key = (CacheKeyHolder.ClassKey) obj;
        CacheKeyHolder cacheKeyHolder = (CacheKeyHolder) receiver;
        Intrinsics.checkNotNullParameter(cacheKeyHolder, "this$0");
        Intrinsics.checkNotNullParameter(key, "key");
        ComponentRegistry registry = cacheKeyHolder.components;
        Iterator<ClassFactory> it = registry.classFactories.iterator();
        // Factories are tried in registration order, and the first non-null result is returned;
        // the loop is left only through a return.
        while (true) {
          if (!it.hasNext()) {
            LayoutInfo classId = key.classId;
            // An excluded class id gives null without any class data lookup.
            if (!CacheKeyHolder.excludedClassIds.contains(classId)) {
              ClassDataEntry classData = key.classData;
              // Class data carried by the key is used as it is; only when it is null is the finder
              // asked, and a miss there returns null.
              if (classData == null && (classData = registry.classDataFinder.findClassData(classId)) == null) {
                return null;
              }
              LayoutInfo outerClassId = classId.outerClassId();
              NameLookup nameResolver = classData.nameResolver;
              ProtoBuf$Class protoBuf$Class = classData.classProto;
              VersionInfo binaryVersion = classData.version;
              DeserializationScope outerContext;
              // A class with no outer class id needs a context built from a package fragment,
              // while a nested class reuses the context of its outer class.
              if (outerClassId == null) {
                QualifiedName fqName = classId.packageName;
                Iterator it2 = RegistryImpl.packageFragments(registry.packageProvider, fqName).iterator();
                PackageFragmentRef fragment = null;
                // The first fragment that is not a BasePresenter is taken at once; a BasePresenter
                // fragment is taken only if its member scope lists the class's short name.
                while (it2.hasNext()) {
                  PackageFragmentRef candidate = (PackageFragmentRef) it2.next();
                  // Fragments that are not deserialized are taken as they are
                  if (!(candidate instanceof BasePresenter)) {
                    fragment = candidate;
                    break;
                  }
                  BasePresenter basePresenter = (BasePresenter) candidate;
                  ShortName name = classId.shortClassName();
                  if (((MemberScopeImpl) ((DeserializedFragment) basePresenter).memberScope()).classNames().contains(name)) {
                    fragment = candidate;
                    break;
                  }
                }
                // With no matching fragment the class cannot be placed, so null is returned.
                if (fragment == null) {
                  return null;
                }
                ProtoBuf$TypeTable H0 = protoBuf$Class.H0();
                Intrinsics.checkNotNullExpressionValue(H0, "getTypeTable(...)");
                TypeTables typeTables = new TypeTables(H0);
                VersionRequirements emptyRequirements = VersionRequirements.EMPTY;
                ProtoBuf$VersionRequirementTable I0 = protoBuf$Class.I0();
                Intrinsics.checkNotNullExpressionValue(I0, "getVersionRequirementTable(...)");
                VersionRequirements requirements = VersionRequirements.Factory.create(I0);
                outerContext = cacheKeyHolder.components.createContext(fragment, nameResolver, typeTables, requirements, binaryVersion, null);
              } else {
                // The outer class is resolved recursively through deserializeClass. If the result
                // is not a DeserializedClassDescriptor, or the outer class does not list this
                // short name, null is returned.
                ClassDescriptorHandle outer = cacheKeyHolder.deserializeClass(outerClassId, null);
                DeserializedClassDescriptor deserializedClassDescriptor = outer instanceof DeserializedClassDescriptor ? (DeserializedClassDescriptor) outer : null;
                if (deserializedClassDescriptor == null) {
                  return null;
                }
                ShortName name = classId.shortClassName();
                if (!deserializedClassDescriptor.I0().classNames().contains(name)) {
                  return null;
                }
                outerContext = deserializedClassDescriptor.l;
              }
              ProviderHandle providerHandle = classData.source;
              return new DeserializedClassDescriptor(outerContext, protoBuf$Class, nameResolver, binaryVersion, providerHandle);
            } else {
              return null;
            }
          }
          ClassDescriptorHandle created = it.next().createClass(key.classId);
          if (created != null) {
            return created;
          }
        }
      case 1:
        Intrinsics.checkNotNullParameter((EngineConfig) obj, "$this$engine");
        FetchSettings settings = ((com.pelrivan.fetch.a) receiver).a_4;
        return Unit.INSTANCE;
      case 2:
        ProjectedType projectedType = (ProjectedType) obj;
        TypeRenderer renderer = (TypeRenderer) receiver;
        Intrinsics.checkNotNullParameter(renderer, "this$0");
        Intrinsics.checkNotNullParameter(projectedType, "it");
        // A star projection renders as "*". Otherwise the type is rendered and, unless it is
        // invariant, prefixed with the variance's string form and a space.
        if (projectedType.isStar()) {
          return "*";
        }
        TypeRef type = projectedType.getType();
        Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
        String rendered = renderer.renderType(type);
        if (projectedType.variance() == Variance.INVARIANT) {
          return rendered;
        } else {
          return projectedType.variance() + " " + rendered;
        }
      default:
        SignatureBuilder.ClassScope.FunctionScope function = (SignatureBuilder.ClassScope.FunctionScope) obj;
        String str = (String) receiver;
        Intrinsics.checkNotNullParameter(str, "$JLObject");
        Intrinsics.checkNotNullParameter(function, "$this$function");
        // Both parameters use the type named by the receiver string with DEFAULT qualifiers, and
        // the declared return type is boolean.
        TypeQualifiers qualifiers = QualifierPresets.DEFAULT;
        function.parameter(str, new TypeQualifiers[]{qualifiers});
        function.parameter(str, new TypeQualifiers[]{qualifiers});
        function.returns(JvmPrimitiveType.BOOLEAN);
        return Unit.INSTANCE;
    }
  }
}

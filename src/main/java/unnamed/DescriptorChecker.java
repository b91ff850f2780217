/*
 * Bundles five descriptor checks behind one UnaryFunction, and the integer kind chosen at
 * construction decides which private method invoke runs. The static initializer creates one shared
 * instance per kind, 0 to 4, exposed as the public constants. Each check takes a descriptor or
 * type object and returns a String, a ClassDescriptor or a Boolean. No state is shared between
 * calls beyond the immutable kind.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public final class DescriptorChecker implements UnaryFunction {
   public static final DescriptorChecker PLACEHOLDER_CHECK;
   public static final DescriptorChecker CONTAINING_CLASS_CHECK;
   public static final DescriptorChecker LAST_PARAMETER_CHECK;
   public static final DescriptorChecker BUILTIN_NAME_CHECK;
   public static final DescriptorChecker NATIVE_CLASS_CHECK;
   /**
    * Fixed per instance; kinds 0 to 3 each pick one check, and any other value runs the
    * marker-alias check.
    */
   public final int kind;

   public DescriptorChecker(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p1) {
      Object result;
      switch(this.kind) {
      case 0:
         result = this.describeParameter((ParameterDescriptor)p1);
         break;
      case 1:
         result = this.findClassDescriptor((TypeHolder)p1);
         break;
      case 2:
         result = this.checkLastParameter((kotlin.reflect.jvm.internal.impl.descriptors.e)p1);
         break;
      case 3:
         result = this.isBuiltinName((SimpleTypeHolder)p1);
         break;
      case 4:
      default:
         result = this.isAliasOfMarkerType((SimpleTypeHolder)p1);
      }

      return result;
   }

   /**
    * Returns the constant "..." for every non-null parameter; the parameter's contents are never
    * read.
    */
   private String describeParameter(ParameterDescriptor parameter) {
      // read only so that the holder class gets initialized
      PropertyRef<Object>[] properties = PropertyReferences.PROPERTIES;
      Intrinsics.checkNotNullParameter(parameter, "it");
      return "...";
   }

   /**
    * Returns the class declared by the type's constructor, or null when the declaration is some
    * other classifier or missing.
    */
   private ClassDescriptor findClassDescriptor(TypeHolder type) {
      // read only so that the holder class gets initialized
      int flags = TypeFlags.FLAGS;
      ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
      ClassDescriptor classDescriptor;
      if (classifier instanceof ClassDescriptor) {
         classDescriptor = (ClassDescriptor)classifier;
      } else {
         classDescriptor = null;
      }

      return classDescriptor;
   }

   /**
    * Looks only at the last value parameter, taken from the list by kotlin.collections.d.g0.
    */
   private String checkLastParameter(kotlin.reflect.jvm.internal.impl.descriptors.a descriptor) {
      DescriptorChecks checks = DescriptorChecks.INSTANCE;
      Intrinsics.checkNotNullParameter(descriptor, "$this$Checks");
      List<ParameterDescriptor> parameters = descriptor.i();
      Intrinsics.checkNotNullExpressionValue(parameters, "getValueParameters(...)");
      ParameterDescriptor lastParameter = kotlin.collections.d.g0(parameters);
      String message;
      // The null result, meaning no complaint, comes only when a last parameter exists,
      // DescriptorUtilsKt.a is false for it and its getType() is null; every other case yields the
      // message.
      if (lastParameter != null && !DescriptorUtilsKt.a(lastParameter) && lastParameter.getType() == null) {
         message = null;
      } else {
         message = "last parameter should not have a default value or be a vararg";
      }

      return message;
   }

   /**
    * True only when the classifier's simple name equals the short name of
    * StandardNames.QUALIFIED_NAME and DescriptorUtilsKt.c of it equals that full name; a null
    * classifier gives false.
    */
   private Boolean isBuiltinName(SimpleTypeHolder type) {
      ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
      boolean matches = false;
      Boolean result;
      if (classifier == null) {
         result = matches;
      } else {
         DescriptorName name = classifier.getName();
         QualifiedName qualifiedName = StandardNames.QUALIFIED_NAME;
         result = matches;
         // The short-name comparison runs first, so DescriptorUtilsKt.c is called only for
         // classifiers whose simple name already matches.
         if (Intrinsics.areEqual(name, qualifiedName.shortName())) {
            result = matches;
            if (Intrinsics.areEqual(DescriptorUtilsKt.c(classifier), qualifiedName)) {
               result = true;
            }
         }
      }

      return result;
   }

   /**
    * True only for an AliasedClassifier whose underlying type is a MarkerType; null and non-alias
    * classifiers give false.
    */
   private Boolean isAliasOfMarkerType(SimpleTypeHolder type) {
      Intrinsics.checkNotNullParameter(type, "it");
      ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
      boolean result;
      if (classifier != null) {
         if (classifier instanceof AliasedClassifier) {
            TypeHolder underlyingType = ((AliasedClassifier)classifier).getUnderlyingType();
            if (underlyingType instanceof MarkerType) {
               result = true;
            } else {
               result = false;
            }
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   static {
      DescriptorChecker placeholderCheck = new DescriptorChecker(0);
      PLACEHOLDER_CHECK = placeholderCheck;
      CONTAINING_CLASS_CHECK = new DescriptorChecker(1);
      LAST_PARAMETER_CHECK = new DescriptorChecker(2);
      BUILTIN_NAME_CHECK = new DescriptorChecker(3);
      NATIVE_CLASS_CHECK = new DescriptorChecker(4);
   }
}

/*
 * Declares what a type constructor exposes: its declaration, type parameters, supertypes,
 * denotability and built-ins.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

interface TypeConstructorInfo extends TypeMarker {

    Classifier getDeclarationDescriptor();

    List<TypeParam> getParameters();

    Collection<TypeRef> getSupertypes();

    boolean isDenotable();

    TypeResolver getBuiltIns();
}

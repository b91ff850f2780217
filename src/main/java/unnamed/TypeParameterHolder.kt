package unnamed

import java.util.ArrayList

/**
 * Holds information about the type parameters declared by a declaration.
 */
internal interface TypeParameterHolder : DeclarationInfo {

    /**
     * Returns the type parameters of this declaration.
     */
    fun getTypeParameters(): ArrayList<TypeParameterInfo>
}

/*
 * Equality prefers javaType whenever either side has one. Only when both are null do the classes
 * decide, and hashCode makes the same choice.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType

class TypeInfo(
	val type: KClass<*>,
	val javaType: KType?,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TypeInfo) return false

		if (javaType?.equals(other.javaType) != true &&
			(javaType != null || other.javaType != null || type != other.type)) return false

		return true
	}

	override fun hashCode(): Int {
		return javaType?.hashCode() ?: type.hashCode()
	}

	override fun toString(): String {
		return "TypeInfo(${javaType ?: type})"
	}
}

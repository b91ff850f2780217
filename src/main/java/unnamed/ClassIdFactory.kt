/*
 * Builds LayoutInfo ids from a package and an Identifier. Three methods pair a name with a fixed
 * ClassIdConstants package, one derives an id from the outer class id, and one prefixes "U" in the
 * base package.
 */
package unnamed

internal object ClassIdFactory {
    fun rootClassId(rootClassName: String): LayoutInfo {
        val pkg = ClassIdConstants.basePackage
        val rootClass = Identifier.of(rootClassName)
        return LayoutInfo(pkg, rootClass)
    }

    fun classIdInPackage(className: String): LayoutInfo {
        val pkg = ClassIdConstants.memberPackage
        val rootClass = Identifier.of(className)
        return LayoutInfo(pkg, rootClass)
    }

    fun classIdOfPackage(className: String): LayoutInfo {
        val pkg = ClassIdConstants.ownPackage
        val rootClass = Identifier.of(className)
        return LayoutInfo(pkg, rootClass)
    }

    fun mapToNestedClassId(nestedClassName: Identifier): LayoutInfo {
        val rootClass = ClassIdConstants.outerClassId
        // Appends the outer class's short name to the nested name and keeps the outer package, so
        // "Entry" with outer "Map" gives "EntryMap".
        return LayoutInfo(rootClass.packageName, Identifier.of(nestedClassName.asText() + rootClass.shortName().asText()))
    }

    fun unsignedArrayClassId(originalClassId: LayoutInfo): LayoutInfo {
        val pkg = ClassIdConstants.basePackage
        val arrayClassId = Identifier.of("U${originalClassId.shortName().asText()}")
        return LayoutInfo(pkg, arrayClassId)
    }

    fun <K, V> Map<K, V>.invertMap(): Map<V, K> {
        // When values repeat, the later entry wins, so the inverse can have fewer entries than the
        // source.
        return entries.associate { (key, value) -> value to key }
    }
}

/*
 * Specializes the pair-list base so that its third type parameter is the key type K.
 */
package unnamed

class GenericPairList<K, V>(
    keyFactory: KeyFactory,
    valueFactories: Array<ValueFactory>,
) : GenericPairListBase<K, V, K>(keyFactory, valueFactories)

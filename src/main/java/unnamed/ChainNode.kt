/*
 * Immutable singly linked node: one entry plus its successor, null ending the chain.
 */
package unnamed

class ChainNode(@JvmField val value: ChainEntry, @JvmField val next: ChainNode?)

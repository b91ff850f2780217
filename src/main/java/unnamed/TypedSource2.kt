/*
 * Extends Source<T> and adds nothing, so it names the same contract.
 */
package unnamed

interface TypedSource2<T> : Source<T>

/*
 * Holds a list of mixed items typed only as Any.
 */
package dk.torletro.content.models

data class MixedContent (
        val mixedContentApiModels: List<Any>
)

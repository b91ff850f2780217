/*
 * Holds one network name as an immutable value compared by content.
 */
package dk.torletro.device.api.model

data class PrimaryHomeNetwork(val name: String)

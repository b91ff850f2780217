/*
 * Holds one vuid string; two instances are equal exactly when their vuid strings match.
 */
package dk.torletro.device.api.model

data class ResponseAddDevice(val vuid: String)

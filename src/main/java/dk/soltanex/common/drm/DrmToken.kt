/*
 * Wraps the token string returned by the drmtoken GET endpoint.
 */
package dk.soltanex.common.drm

data class DrmToken(val token: String)

/*
 * JSON body of the opt endpoint, used for both reading and setting.
 */
package dk.soltanex.recommendations.model

data class OptedApiModel(val opted: Boolean)

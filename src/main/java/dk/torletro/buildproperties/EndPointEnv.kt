/*
 * Lists three endpoint environments: production, staging and development.
 */
package dk.torletro.buildproperties

enum class EndPointEnv {
    PRODUCTION,
    STAGING,
    DEVELOPMENT
}

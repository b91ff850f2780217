/*
 * Models the session's token state as three cases, of which only Full carries tokens, while the
 * other two both answer a blank Authorization value.
 */
package dk.torletro.auth.token

import java.util.concurrent.TimeUnit

/**
 * The session's tokens: Full after a login or refresh, Empty when none are held in memory,
 * Unauthorized once the session is lost.
 */
sealed class TokenHolder {
    /** The value for the Authorization header; blank without a session. */
    abstract val accessToken: String

    data class Full(
        val token: JwtToken,
        val refreshToken: String,
        val tokenType: String,
        val expiresInSeconds: Int,
        val issuedAt: Long = System.currentTimeMillis(),
    ) : TokenHolder() {
        val jwtAccessToken: JwtToken get() = token

        /**
         * The header value joins the type and the raw token with one space, for example the type
         * "Bearer" followed by the token.
         */
        override val accessToken: String get() = "$tokenType ${token.token}"

        /** True within the last minute of the access token's lifetime, or after it. */
        fun isAboutToExpire(): Boolean =
            System.currentTimeMillis() >= issuedAt + TimeUnit.SECONDS.toMillis(expiresInSeconds.toLong()) - EXPIRY_MARGIN_MS

        private companion object {
            /**
             * With expiresInSeconds 3600, isAboutToExpire turns true 3,540,000 ms after issuedAt;
             * a lifetime of 60 s or less counts as about to expire at once.
             */
            const val EXPIRY_MARGIN_MS = 60_000L
        }
    }

    data object Empty : TokenHolder() {
        override val accessToken: String get() = ""
    }

    data object Unauthorized : TokenHolder() {
        override val accessToken: String get() = ""
    }
}

/*
 * Splits the token on dots and decodes the middle part with URL-safe, unpadded Base64 on every
 * read, so a decoding failure yields a null payload instead of an exception.
 */
package dk.torletro.auth.token

import android.util.Base64

/**
 * A signed JWT as the token endpoint hands it out; [payload] is the decoded claims part (JSON), or
 * null when the token has no readable claims part.
 */
class JwtToken(val token: String) {

    val payload: String?
        get() = token.split('.').getOrNull(1)?.let { part ->
            runCatching { String(Base64.decode(part, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)) }.getOrNull()
        }

    /** Header, claims and signature are all there and the claims decode. */
    val isValid: Boolean
        get() = token.split('.').size == 3 && payload != null
}

/*
 * Only the value is encoded: ("url", "a b") becomes url=a%20b, with the name kept as is.
 */
package unnamed

import android.net.Uri

/** Writes one name/value pair of the image scaler's query, the value URL-encoded. */
class JoinTransforms(private val kind: Int) : (Pair<String, String>) -> CharSequence {
    override fun invoke(parameter: Pair<String, String>): CharSequence =
        parameter.first + "=" + Uri.encode(parameter.second)
}

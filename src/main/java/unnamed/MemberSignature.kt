/*
 * Represents a member as a name plus a descriptor, in two forms that differ only in how they
 * render. ConcatSignature puts the two side by side, and ColonSignature puts a colon between them:
 * name "a" and desc "b" give "ab" and "a:b". toString is final and always returns render(), so
 * string use matches the chosen form.
 */
package unnamed

internal sealed class MemberSignature {

    abstract fun render(): String

    final override fun toString(): String = render()

    class ConcatSignature internal constructor(
        val name: String,
        val desc: String
    ) : MemberSignature() {
        override fun render(): String {
            return "$name$desc"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The exact-type check means a ConcatSignature never equals a ColonSignature, even
            // when both fields match.
            if (other !is ConcatSignature) return false

            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines both fields with the usual 31 multiplier, so equal signatures get equal
            // hashes.
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }

    class ColonSignature internal constructor(
        val name: String,
        val desc: String
    ) : MemberSignature() {
        override fun render(): String {
            return "$name:$desc"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ColonSignature) return false

            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }
}

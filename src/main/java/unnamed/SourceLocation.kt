/*
 * Holds a position in source: its line, offset and length, along with a package hash and an
 * optional file name. It is a value type, compared by all five fields.
 */
package unnamed

class SourceLocation(
    val sourceFile: String?,

    val lineNumber: Int,

    val offset: Int,

    val length: Int,

    val packageHash: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceLocation) return false

        if (lineNumber != other.lineNumber) return false
        if (offset != other.offset) return false
        if (length != other.length) return false
        if (sourceFile != other.sourceFile) return false
        if (packageHash != other.packageHash) return false

        return true
    }

    /**
     * Combines the same five fields that equals compares, so equal locations hash equally. A null
     * source file contributes 0.
     */
    override fun hashCode(): Int {
        var result = lineNumber.hashCode()
        result = 31 * result + offset
        result = 31 * result + length
        result = 31 * result + (sourceFile?.hashCode() ?: 0)
        result = 31 * result + packageHash
        return result
    }

    override fun toString(): String {
        return "SourceLocation(lineNumber=$lineNumber, offset=$offset, length=$length, sourceFile=$sourceFile, packageHash=$packageHash)"
    }
}

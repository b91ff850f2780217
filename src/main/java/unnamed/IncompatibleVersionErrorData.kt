/*
 * Describes one class's version mismatch: actual and expected versions, optional compiler and
 * language versions, and path.
 */
package unnamed

data class IncompatibleVersionErrorData<out T : Any>(
    val actualVersion: BinaryVersion,
    val compilerVersion: BinaryVersion?,
    val languageVersion: BinaryVersion?,
    val expectedVersion: BinaryVersion,
    val filePath: String,
    val classId: ClassId
)

/*
 * Holds one serializers module built from five results of kotlin.collections.e.m(), created on
 * first use.
 */
package unnamed

object ModuleHolder {
    val emptyModule = kotlinx.serialization.modules.b(
        kotlin.collections.e.m(),
        kotlin.collections.e.m(),
        kotlin.collections.e.m(),
        kotlin.collections.e.m(),
        kotlin.collections.e.m()
    )
}

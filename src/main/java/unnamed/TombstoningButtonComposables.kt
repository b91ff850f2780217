package unnamed

/**
 * The lambda is built once here and reused by every caller of buttonContent.
 */
object TombstoningButtonComposables {
    /** Composable lambda holding the tombstoning action button's content. */
    val buttonContent: androidx.compose.runtime.internal.a = androidx.compose.runtime.internal.a(
        1384070235,
        TombstoningButtonContent.instance,
        false
    )

}

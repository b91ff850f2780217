package unnamed

// Empty composable content: only skips its group when nothing changed.
object ComposableLambdaFunction : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as androidx.compose.runtime.Composer
        // The change flags arrive boxed; only their lowest two bits are read.
        val changed = (o1 as Number).toInt()
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

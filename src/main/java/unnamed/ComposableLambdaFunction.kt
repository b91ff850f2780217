package unnamed

// Empty composable content: only skips its group when nothing changed.
object ComposableLambdaFunction : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as androidx.compose.runtime.a
        // The change flags arrive boxed; only their lowest two bits are read.
        val changed = (o1 as Number).toInt()
        if (!composer.F(changed and 1, (changed and 3) != 2)) {
            composer.z()
        }
        return Unit
    }
}

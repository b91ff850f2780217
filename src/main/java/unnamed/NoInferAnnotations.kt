/*
 * Gathers the kotlin.internal NoInfer and Exact annotation names into one set.
 */
package unnamed

object NoInferAnnotations {

    val NO_INFER_AND_EXACT = setOf(
        na2("kotlin.internal.NoInfer"),
        na2("kotlin.internal.Exact"),
    )
}

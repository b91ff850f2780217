/*
 * A Function type whose invoke takes a pipeline scope, a response, two untyped values and a
 * Serializable.
 */
package unnamed

import java.io.Serializable

interface FiveArgFunction<
        in P1, in P2, in P3, in P4, in P5, out R
        > : Function<R> {
    fun invoke(p1: PipelineScope, p2: ClientResponse, p3: Any?, p4: Any?, p5: Serializable?): R
}

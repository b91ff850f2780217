/*
 * Context node that always reports itself continuous and recreates itself for a new context.
 */
package unnamed

class AlwaysActiveNode(context: NodeContext) : BaseContextNode(context) {
    override val isContinuous: Boolean get() = true
    override fun createNode(context: NodeContext): ContextNode = AlwaysActiveNode(context)
}

/*
 * create builds a BaseState for a given NodeContext, and hashCode is redeclared as part of the
 * contract.
 */
package unnamed

interface ModifierFactory : ModifierProvider {
    fun create(context: NodeContext): BaseState
    override fun hashCode(): Int
}

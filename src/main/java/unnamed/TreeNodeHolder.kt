/*
 * Holds a current TreeNode; combine returns null by default for any three nodes.
 */
package unnamed

interface TreeNodeHolder {

    var current: TreeNode

    fun combine(
        next: TreeNode,
        _prev: TreeNode,
        parentNode: TreeNode
    ): TreeNode? = null
}

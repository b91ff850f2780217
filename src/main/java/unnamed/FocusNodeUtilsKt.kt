package unnamed

import androidx.compose.ui.geometry.Rect

import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode

internal fun FocusTargetNode.findActiveFocusNode(): FocusTargetNode? =
    DelegatableNodes.requireOwner(this)
        .focusOwner
        .r()
        .takeIf { it?.n == true }

/**
 * Calculates the bounding rectangle of the focus target node relative to the root container.
 *
 * @receiver The focus target node.
 * @return The bounding rectangle of the focus target node, or [Rect.Zero] without a coordinator.
 */
internal fun FocusTargetNode.getFocusRect(): Rect =
    h_2
        ?.let { coordinator ->
            LayoutCoordinatesUtils.findRoot(coordinator)
                .N(coordinator, false)
        }
        ?: Rect.Zero

internal fun FocusTargetNode.findFirstFocusedNode(): FocusTargetNode? {
    // An unattached receiver always yields null, so its subtree is never searched.
    val attached = a_4.n
    if (!attached) return null
    if (!attached) {
        ComposeErrors.throwIllegalState("visitChildren called on an unattached node")
    }

    // Depth-first search with an explicit stack of initial capacity 16. If a_4.f_2 is null, the
    // children are pushed through addChildren; otherwise a_4.f_2 is the start node.
    val stack = MutableVector(arrayOfNulls<androidx.compose.ui.c.c_2>(16))
    val head = a_4.f_2
    if (head == null) {
        DelegatableNodes.addChildren(stack, a_4)
    } else {
        stack.add(head)
    }

    // 0x400 is the kind bit of focus target nodes.
    while (stack.size != 0) {
        // Takes the most recently pushed node, which keeps the search depth-first.
        var child = stack.removeAt(stack.size - 1)
        // if the child does NOT contain a FocusTargetNode, explore its children instead.
        if ((child!!.d_3 and 0x400) == 0) {
            DelegatableNodes.addChildren(stack, child)
            continue
        }
        // Follows f_2 links to the first node whose c has the 0x400 bit. After that node's branch
        // is searched, break leaves this chain.
        while (child != null) {
            if ((child.c and 0x400) != 0) {
                var secondaryStack: MutableVector<androidx.compose.ui.c.c_2?>? = null
                while (child != null) {
                    if (child is FocusTargetNode) {
                        // The first attached focus target found in the Active, ActiveParent or
                        // Captured state is returned.
                        if (child.a_4.n) {
                            when (child.K1()) {
                                FocusStateImpl.Active,
                                FocusStateImpl.ActiveParent,
                                FocusStateImpl.Captured,
                                -> return child
                                else -> Unit
                            }
                        }
                    } else if ((child.c and 0x400) != 0 && child is DelegatingNode) {
                        // The branch may have more than one child.
                        // Save extra children in a vector, to be explored later.
                        var delegate = child.delegate
                        // With a single matching delegate the search continues on it in place.
                        // With more than one, every match, the first included, goes into
                        // secondaryStack.
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.c and 0x400) != 0) {
                                count++
                                if (count == 1) {
                                    child = delegate
                                } else {
                                    if (secondaryStack == null) {
                                        secondaryStack = MutableVector(arrayOfNulls<androidx.compose.ui.c.c_2>(16))
                                    }
                                    if (child != null) {
                                        secondaryStack.add(child)
                                        child = null
                                    }
                                    secondaryStack.add(delegate)
                                }
                            }
                            delegate = delegate.f_2
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    // Continues with a node taken from secondaryStack; the inner loop ends once
                    // this yields null.
                    child = DelegatableNodes.pop(secondaryStack)
                }
                break
            }
            child = child.f_2
        }
    }

    return null
}

/**
 * False when h_2 or its m is null; otherwise m.r() and m.l() must both be true.
 */
internal val FocusTargetNode.isAttachedToLayout: Boolean
    get() = h_2?.m?.let { it.r() && h_2?.m?.l() == true } ?: false

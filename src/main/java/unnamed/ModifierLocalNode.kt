/*
 * Looks up a wx4 value by walking nodes. It starts at b().e_3 and follows e_3 links, then moves to
 * each parent layout node and starts there from F.d. Only layout nodes and nodes that carry the
 * 0x20 bit are searched. The first ModifierLocalNode whose getProvider().a(source) is true
 * supplies the value, and if none does, source.a() is returned. A tf1 node is never asked
 * directly; its children that carry the bit are searched instead.
 */
package unnamed

import androidx.compose.ui.c.c_2
import androidx.compose.ui.node.LayoutNode

/**
 * A base for [Modifier.Node]s to communicate with other nodes using ModifierLocals.
 */
public interface ModifierLocalNode : pw3, cf1 {
    /**
     * r calls getProvider() once to test and again to read, so both calls need to return the same
     * provider.
     */
    public fun getProvider(): gz1 = ks1.a

    override fun <T> r(source: wx4<T>): T {
        if (!b().n) {
            zs2.a("ModifierLocal accessed from an unattached node")
        }
        if (!b().n) {
            zs2.b("visitAncestors called on an unattached node")
        }
        var current: c_2? = b().e_3
        var layoutNode: LayoutNode? = df1.f(this)
        while (layoutNode != null) {
            // 0x20 marks nodes that may provide ModifierLocals.
            if ((layoutNode.F.e.d_3 and 0x20) != 0) {
                while (current != null) {
                    if ((current.c and 0x20) != 0) {
                        var mod: c_2? = current
                        var effectiveChildrenBefore: v04<c_2>? = null
                        while (mod != null) {
                            if (mod is ModifierLocalNode) {
                                if (mod.getProvider().a(source)) {
                                    return mod.getProvider().b(source) as T
                                }
                            } else if ((mod.c and 0x20) != 0 && mod is tf1) {
                                // Counts the children that carry the bit. With exactly one, mod
                                // becomes that child and the loop carries on with it. With more,
                                // the earlier pick and each further child are passed to
                                // effectiveChildrenBefore.b. That collection is created, with room
                                // for 16, the first time it is needed.
                                var count = 0
                                var child: c_2? = mod.p
                                while (child != null) {
                                    if ((child.c and 0x20) != 0) {
                                        count++
                                        if (count == 1) {
                                            mod = child
                                        } else {
                                            if (effectiveChildrenBefore == null) {
                                                effectiveChildrenBefore = v04(arrayOfNulls<c_2>(16))
                                            }
                                            if (mod != null) {
                                                effectiveChildrenBefore.b(mod)
                                                mod = null
                                            }
                                            effectiveChildrenBefore.b(child)
                                        }
                                    }
                                    child = child.f_2
                                }

                                if (count == 1) continue
                            }
                            // After a provider miss, a plain node, or a tf1 with zero or several
                            // marked children, the next node comes from
                            // df1.b(effectiveChildrenBefore). A null result ends this inner loop.
                            mod = df1.b(effectiveChildrenBefore)
                        }
                    }
                    current = current.e_3
                }
            }
            // Continue with the nodes of the parent layout node.
            layoutNode = layoutNode.O()
            // The parent's search starts at its F.d. A null parent ends the walk and falls through
            // to source.a().
            current = layoutNode?.F?.d
        }
        return source.a()
    }
}

/*
 * Holds two untyped values that each method casts to its own expected types, so the contents must
 * match the method used. The Int constructor builds a counter-stamped state flow that publish
 * writes to, plus a view of its non-null data.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.node.NodeCoordinator
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.flow.mapNotNull

class EventCounterFlow(
    val flow: Any?,
    val eventFlow: Any?,
) : RequestFactory, ValueHolder2 {
    private constructor(
        sharedFlow: StateFlowImpl<Pair<Int, Any?>>,
    ) : this(
        sharedFlow,
        sharedFlow.mapNotNull { it.second },
    )

    /**
     * Starts at Int.MIN_VALUE with null data, which the second flow filters out until the first
     * publish.
     */
    constructor(i: Int) : this(
        CompatUtils2.newStateFlow(Int.MIN_VALUE to null),
    )

    fun publish(
        data: Any,
    ) {
        val sharedFlow = flow as StateFlowImpl<Pair<Int, Any?>>

        val currentFlow = sharedFlow.value
        val first = currentFlow.first.toInt()

        // A fresh counter makes each pair unequal to the last, so the state flow emits even when
        // the same data is published twice.
        val newPublishData = (first + 1) to data

        sharedFlow.value = newPublishData
    }

    override fun get(): Any {
        val context = ((flow as ServiceHolder2).inner as ContextHolder).context as Context
        val sizer = (eventFlow as ValueHolder2).get() as DirectorySizer
        return ContextualSizer(context, sizer)
    }

    override fun create(classId: LayoutInfo): ResolvedClass? {
        val resolver: ClassResolver = eventFlow as ClassResolver
        val version = CompatUtils2.toVersion(resolver.config().metadata)
        val kotlinClass = ClassFinders.find(flow as ClassFinder, classId, version)
        if (kotlinClass == null) {
            return null
        }
        ClassIds.of((kotlinClass as ReflectedClass).loadedClass).equals(classId)
        return resolver.resolve(kotlinClass)
    }

    companion object {
        @JvmField
        val EMPTY = EventCounterFlow(null, null)

        @JvmStatic
        fun copy(
            source: EventCounterFlow,
            coordinator: NodeCoordinator?,
            text: androidx.compose.ui.text.n?,
            mask: Int
        ): EventCounterFlow {
            // Mask bit 1 keeps source's first value and bit 2 its second; clear bits take the
            // arguments, e.g. mask 1 keeps flow but uses text.
            val position = if ((mask and 1) != 0) source.flow as LayoutPosition? else coordinator
            val layout = if ((mask and 2) != 0) source.eventFlow as androidx.compose.ui.text.n? else text
            return EventCounterFlow(position, layout)
        }
    }
}

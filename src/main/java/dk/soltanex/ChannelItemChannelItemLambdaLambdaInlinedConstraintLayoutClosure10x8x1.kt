package dk.soltanex

import androidx.constraintlayout.compose.Measurer
import unnamed.DesignInfoKeys
import unnamed.DesignInfoSemantics

/**
 * Stores the layout's measurer as design info in the semantics.
 */
class ChannelItemChannelItemLambdaLambdaInlinedConstraintLayoutClosure10x8x1(
    private val measurer: Measurer
) : (DesignInfoSemantics) -> Unit {
    /**
     * Registers the measurer under the design info key so layout tooling can query it.
     */
    override fun invoke(semantics: DesignInfoSemantics) {
        semantics.set(DesignInfoKeys.designInfoProviderKey, measurer)
    }
}

/*
 * Feature factory that always reports unsupported and builds only further disabled factories.
 */
package unnamed

class DisabledFeatureFactory(annotatedType: AnnotatedKotlinType) : FeatureFactory(annotatedType) {
    override val isSupported: Boolean get() = false

    override fun createNode(annotatedType: AnnotatedKotlinType): BaseFeatureFactory = DisabledFeatureFactory(annotatedType)
}

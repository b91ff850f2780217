/*
 * Forwards Play API flag checks to the feature config reader.
 */
package unnamed

import dk.soltanex.features.domain.CommonFeatureConfig

/** The feature switches the player reads. */
class PlayerSettings(private val features: FeatureConfigReader) {
    fun isEnabled(flag: CommonFeatureConfig.PlayApi): Boolean = features.isEnabled(flag)
}

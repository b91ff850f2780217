/*
 * Exposes an action's config, events and meta condition, plus a sealed serializer that chooses
 * between two subtypes.
 */
package unnamed

interface ActionSource {
    val config: ActionConfig
    val events: ActionEvents
    val meta: UserCondition

    companion object {
        /**
         * Subtypes and their serializers sit in matching order, so a new subtype needs an entry at
         * the same position in both arrays.
         */
        fun serializer(): ValueSerializer<ActionSource> =
            SealedSerializer(
                ActionSource::class,
                arrayOf(
                    UserCondition2::class,
                    UserCondition::class
                ),
                arrayOf<ValueSerializer<out ActionSource>>(
                    UserCondition2.Serializer,
                    UserCondition.Serializer
                ),
                arrayOf()
            )
    }
}

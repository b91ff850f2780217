/*
 * Sealed event for asset interactions; InteractionType maps each kind to a lower-case string
 * value.
 */
package dk.torletro.tracking.core

import unnamed.BaseEvent

sealed class XroadTrackerEvent: BaseEvent {

    class UnspecifiedXroadEvent(val assetId: String, val assetType: String, val interactionType: InteractionType) : XroadTrackerEvent()

    enum class InteractionType(val value: String) {
        VIEW("view"), PLAY("play")
    }
}

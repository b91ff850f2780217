/*
 * Holds one snapshot of the player screen's state with value semantics written out by hand. The
 * constructor stores each argument, copy derives a changed snapshot, and equals, hashCode and
 * toString all cover the same thirteen fields. The class is final and every field is a val, so a
 * snapshot's fields never change after construction, and two snapshots can be compared with equals
 * to tell whether anything changed.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics
import dk.soltanex.common.drm.PlayApiDevice
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import dk.torletro.play.playback.usecase.ScrubbingRightsException

/**
 * Immutable player UI state. Change it through copy rather than by mutating fields.
 */
class PlayerStateData (
    isPlaybackVisible: Boolean,
    isLoadingVisible: Boolean,
    bufferingPercentage: Int?,
    scrubbingRightsError: ScrubbingRightsException?,
    concurrencyErrorCode: String?,
    errorTitle: String?,
    errorMessage: String?,
    userErrorMessage: String?,
    errorCode: String?,
    deviceName: String?,
    devices: List<PlayApiDevice>?,
    playbackInformation: PlaybackInformation.Data?,
    streamDebugInfo: String,
): PlayerState() {
    /**
     * All fields are public vals with no setters, so a different value is reached only through
     * copy or the constructor.
     */
    val isPlaybackVisible: Boolean
    val isLoadingVisible: Boolean
    /**
     * Null is its own value here: equals tells it apart from 0, though hashCode adds 0 for both.
     */
    val bufferingPercentage: Int?
    val scrubbingRightsError: ScrubbingRightsException?
    val concurrencyErrorCode: String?
    val errorTitle: String?
    val errorMessage: String?
    val userErrorMessage: String?
    val errorCode: String?
    val deviceName: String?
    val devices: List<PlayApiDevice>?
    val playbackInformation: PlaybackInformation.Data?
    val streamDebugInfo: String

    /**
     * Each val above has no initializer, so it must be assigned exactly once here; leaving one out
     * fails to compile.
     */
    init {
        this.isPlaybackVisible = isPlaybackVisible
        this.isLoadingVisible = isLoadingVisible
        this.bufferingPercentage = bufferingPercentage
        this.scrubbingRightsError = scrubbingRightsError
        this.concurrencyErrorCode = concurrencyErrorCode
        this.errorTitle = errorTitle
        this.errorMessage = errorMessage
        this.userErrorMessage = userErrorMessage
        this.errorCode = errorCode
        this.deviceName = deviceName
        this.devices = devices
        this.playbackInformation = playbackInformation
        this.streamDebugInfo = streamDebugInfo
    }

    /**
     * Each argument defaults to the current value, so only the named arguments change. For
     * example, copy(isLoadingVisible = false) keeps every error field.
     */
    fun copy(
        isPlaybackVisible: Boolean = this.isPlaybackVisible,
        isLoadingVisible: Boolean = this.isLoadingVisible,
        bufferingPercentage: Int? = this.bufferingPercentage,
        scrubbingRightsError: ScrubbingRightsException? = this.scrubbingRightsError,
        concurrencyErrorCode: String? = this.concurrencyErrorCode,
        errorTitle: String? = this.errorTitle,
        errorMessage: String? = this.errorMessage,
        userErrorMessage: String? = this.userErrorMessage,
        errorCode: String? = this.errorCode,
        deviceName: String? = this.deviceName,
        devices: List<PlayApiDevice>? = this.devices,
        playbackInformation: PlaybackInformation.Data? = this.playbackInformation,
        streamDebugInfo: String = this.streamDebugInfo
    ): PlayerStateData = PlayerStateData(
        isPlaybackVisible = isPlaybackVisible,
        isLoadingVisible = isLoadingVisible,
        bufferingPercentage = bufferingPercentage,
        scrubbingRightsError = scrubbingRightsError,
        concurrencyErrorCode = concurrencyErrorCode,
        errorTitle = errorTitle,
        errorMessage = errorMessage,
        userErrorMessage = userErrorMessage,
        errorCode = errorCode,
        deviceName = deviceName,
        devices = devices,
        playbackInformation = playbackInformation,
        streamDebugInfo = streamDebugInfo
    )

    /**
     * All thirteen fields take part, so a state that differs only in streamDebugInfo is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this type check is symmetric and no subclass can compare
        // differently.
        if (other !is PlayerStateData) return false
        // The booleans are compared directly with !=, while the nullable and reference fields go
        // through areEqual; the first difference returns false.
        if (isPlaybackVisible != other.isPlaybackVisible) return false
        if (isLoadingVisible != other.isLoadingVisible) return false
        // areEqual treats two nulls as equal and a single null as unequal, and otherwise calls
        // equals; the devices lists compare element by element in order.
        if (!Intrinsics.areEqual(bufferingPercentage, other.bufferingPercentage)) return false
        if (!Intrinsics.areEqual(scrubbingRightsError, other.scrubbingRightsError)) return false
        if (!Intrinsics.areEqual(concurrencyErrorCode, other.concurrencyErrorCode)) return false
        if (!Intrinsics.areEqual(errorTitle, other.errorTitle)) return false
        if (!Intrinsics.areEqual(errorMessage, other.errorMessage)) return false
        if (!Intrinsics.areEqual(userErrorMessage, other.userErrorMessage)) return false
        if (!Intrinsics.areEqual(errorCode, other.errorCode)) return false
        if (!Intrinsics.areEqual(deviceName, other.deviceName)) return false
        if (!Intrinsics.areEqual(devices, other.devices)) return false
        if (!Intrinsics.areEqual(playbackInformation, other.playbackInformation)) return false
        if (!Intrinsics.areEqual(streamDebugInfo, other.streamDebugInfo)) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal states hash equally. Each null field contributes 0.
     */
    override fun hashCode(): Int {
        // Worked start: with playback visible and loading hidden, Boolean hashes give 1231 for
        // true and 1237 for false, so the result is 31 * 1231 + 1237 = 39398. Later steps overflow
        // Int and wrap, which does no harm to a hash.
        var result = isPlaybackVisible.hashCode()
        result = 31 * result + isLoadingVisible.hashCode()
        // Null adds 0, and so does a bufferingPercentage of 0, so those two states share a hash
        // even though equals tells them apart.
        result = 31 * result + (bufferingPercentage?.hashCode() ?: 0)
        result = 31 * result + (scrubbingRightsError?.hashCode() ?: 0)
        result = 31 * result + (concurrencyErrorCode?.hashCode() ?: 0)
        result = 31 * result + (errorTitle?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (userErrorMessage?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (devices?.hashCode() ?: 0)
        result = 31 * result + (playbackInformation?.hashCode() ?: 0)
        // streamDebugInfo is non-null, so it is hashed directly.
        result = 31 * result + streamDebugInfo.hashCode()
        return result
    }

    /**
     * Prints every field, including the error texts, device list and debug info.
     */
    override fun toString(): String {
        // Fields print in declaration order, each as name=value, separated by a comma and a space;
        // nulls print as null.
        return "PlaybackState(" +
            "isPlaybackVisible=" +
            "$isPlaybackVisible" + ", " +
            "isLoadingVisible=" +
            "$isLoadingVisible" + ", " +
            "bufferingPercentage=" +
            "$bufferingPercentage" + ", " +
            "scrubbingRightsError=" +
            "$scrubbingRightsError" + ", " +
            "concurrencyErrorCode=" +
            "$concurrencyErrorCode" + ", " +
            "errorTitle=" +
            "$errorTitle" + ", " +
            "errorMessage=" +
            "$errorMessage" + ", " +
            "userErrorMessage=" +
            "$userErrorMessage" + ", " +
            "errorCode=" +
            "$errorCode" + ", " +
            "deviceName=" +
            "$deviceName" + ", " +
            "devices=" +
            "$devices" + ", " +
            "playbackInformation=" +
            "$playbackInformation" + ", " +
            "streamDebugInfo=" +
            "$streamDebugInfo" + ")"
    }
}

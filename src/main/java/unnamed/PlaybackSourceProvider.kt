/*
 * Exposes the current playback state and its layout configuration.
 */
package unnamed

internal interface PlaybackSourceProvider : BaseValueInterface {

    fun getState(): PlaybackState
    fun getConfig(): LayoutInfo
}

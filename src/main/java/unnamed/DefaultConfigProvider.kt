/*
 * Creates a new RoomConfig from the argument 8 on every call.
 */
package unnamed

object DefaultConfigProvider {

    @JvmStatic
    fun newDefaultSpec(): RoomConfig =
        RoomConfig(8)
}

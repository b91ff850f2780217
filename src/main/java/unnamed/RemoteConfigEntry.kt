/*
 * An immutable id and value pair whose toString uses a fixed label instead of the class name.
 */
package unnamed

data class RemoteConfigEntry<out T : Any>(val id: String, val value: T) {
    override fun toString(): String = "PelriVanRemoteConfig(id=" + id + ", value=" + value + ")"
}

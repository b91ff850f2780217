/*
 * Channel that can send values; its companion reads the default buffer size from a system
 * property, 64 when unset.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel

public interface Channel<E> : SendChannel<E>, ChannelLike<E> {
    companion object Defaults{
        public val DEFAULT_BUFFER_SIZE: Int =
            systemProp("kotlinx.coroutines.channels.defaultBuffer", 64,  1, Int.MAX_VALUE - 1)
    }
}

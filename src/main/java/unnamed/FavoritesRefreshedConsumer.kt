/*
 * An Rx consumer that accepts any value and does nothing with it.
 */
package unnamed

import io.reactivex.functions.Consumer

/** The refreshed favourites are in the favourites cache by then; nothing more to do. */
class FavoritesRefreshedConsumer : Consumer<Any> {
    override fun accept(result: Any) {
    }
}

/*
 * Ends a profile chain; the saved profile id needs no further handling.
 */
package unnamed

import io.reactivex.functions.Consumer

/** The current profile is known (its id is saved by then); nothing more to do. */
class ConfigurationHashSavedConsumer : Consumer<UserProfile> {
    override fun accept(profile: UserProfile) {
    }
}

/*
 * Adjusts the player's action bar on each event. When fullscreen was set at construction it calls
 * y and p(false) and passes callback adapters for the session's fullscreen and controls values to
 * their e method. Otherwise a true event value calls y, p(true) and q and does the same for
 * session fullscreen and asset title, poster and genre, while a false value calls f. Every adapter
 * goes to e with the fragment's view lifecycle owner, and a missing session, asset or value is
 * skipped.
 */
package unnamed

import androidx.appcompat.app.ActionBar
import dk.soltanex.player.PlayerFragment
import kotlin.jvm.internal.Ref

class PlayerActionBarObserver(val fullscreen: Boolean, val fragment: PlayerFragment, val actionBar: ActionBar) : (Event) -> Unit {
    override fun invoke(p1: Event) {
        val fragment = this.fragment
        val actionBar = this.actionBar

        // The event value is only read outside fullscreen; a non-Boolean value there throws
        // ClassCastException.
        if (this.fullscreen) {
            actionBar.y()
            actionBar.p(false)

            this.fragment.viewModel().session?.let { session ->
                session.fullscreen?.e(this.fragment.viewLifecycleOwner, PlayerFragment.PlayerCallbackAdapter(PlayerEventHandler3(4, actionBar)))
            }

            this.fragment.viewModel().session?.let { session ->
                session.controls?.e(this.fragment.viewLifecycleOwner, PlayerFragment.PlayerCallbackAdapter(ComposeCallbackAdapter(3, actionBar)))
            }
        } else if (p1.value as Boolean) {
            actionBar.y()
            actionBar.p(true)
            actionBar.q()

            // Both refs start as empty strings: the title and poster callbacks each receive one,
            // and the genre callback receives both.
            val label = Ref.ObjectRef<String>()
            label.element = ""

            val iconUrl = Ref.ObjectRef<String>()
            iconUrl.element = ""

            this.fragment.viewModel().session?.let { session ->
                session.fullscreen?.e(this.fragment.viewLifecycleOwner, PlayerFragment.PlayerCallbackAdapter(ActionBarCallback(3, actionBar)))
            }

            this.fragment.viewModel().asset?.let { asset ->
                asset.title?.e(this.fragment.viewLifecycleOwner, PlayerFragment.PlayerCallbackAdapter(TitleCallback(6, label)))
            }

            this.fragment.viewModel().asset?.let { asset ->
                asset.poster?.e(this.fragment.viewLifecycleOwner, PlayerFragment.PlayerCallbackAdapter(PosterCallback(4, iconUrl)))
            }

            // Genre is handled only when both asset and genre exist; its callback also gets the
            // fragment and action bar.
            this.fragment.viewModel().asset?.let { asset ->
                asset.genre?.let { genre ->
                    genre.e(this.fragment.viewLifecycleOwner, PlayerFragment.PlayerCallbackAdapter(PlaybackCallback(this.fragment, actionBar, label, iconUrl)))
                }
            }
        } else {
            actionBar.f()
        }
    }
}

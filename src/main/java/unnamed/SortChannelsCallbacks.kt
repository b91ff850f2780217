/*
 * Small named callbacks for the sort-channels screen and its Rx work. Any change of the user's
 * channels reloads them, and the result becomes either a Data state or an Error state.
 * StateMapper, StateTransformations and StateObserver fit together: each state maps to its channel
 * list, which is null except for Data, and a non-null list goes to the adapter.
 */
package unnamed

import kotlin.Unit
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.torletro.tvuniverse.sortchannels.SortChannelsFragment
import dk.torletro.tvuniverse.sortchannels.SortChannelsState
import dk.torletro.tvuniverse.sortchannels.SortChannelsViewModel
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/** A change of the user's channels reloads the sortable list. */
class ChannelChangesCallback(private val id: Int, private val viewModel: SortChannelsViewModel) : Consumer<Any?> {
    /**
     * The emitted value is ignored; any emission triggers a full reload.
     */
    override fun accept(t: Any?) = viewModel.loadChannels()
}

/** The loaded channels become the shown list. */
class ChannelsLoadedCallback(private val id: Int, private val viewModel: SortChannelsViewModel) : (List<ChannelPageLink>) -> Unit {
    override fun invoke(channels: List<ChannelPageLink>) = viewModel.state.update(SortChannelsState.Data(channels))
}

/** A failed load shows the error (with its retry button). */
class ChannelsLoadFailedCallback(private val id: Int, private val viewModel: SortChannelsViewModel) : (Throwable) -> Unit {
    /**
     * Replaces the whole state. StateObserver then keeps the last list on screen, because it skips
     * the null that StateMapper gives for Error.
     */
    override fun invoke(error: Throwable) = viewModel.state.update(SortChannelsState.Error(error))
}

/** Hands a success value to [block]. */
class SuccessConsumer<T>(private val id: Int, private val block: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = block(t)
}

/** Hands an error to [block]. */
open class ErrorConsumer(private val id: Int, private val block: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) = block(t)
}

/** Hands an error to a logging function. */
class LogErrorConsumer(id: Int, block: (Throwable) -> Unit) : ErrorConsumer(id, block)

/** Takes a result that nobody needs. */
class IgnoreResultConsumer : Consumer<Any?> {
    override fun accept(t: Any?) = Unit
}

/** Does nothing when run. */
class EmptyAction(private val id: Int = 0) : Action {
    override fun run() = Unit
}

/** The toolbar's up arrow leaves the screen. */
class NavigateUpClickListener(private val fragment: SortChannelsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // findNavController throws IllegalStateException when the fragment is not inside a
        // navigation host; the result of navigateUp is ignored.
        fragment.findNavController().navigateUp()
    }
}

/** A row's drag handle starts dragging the row. */
class AdapterActionCallback(private val id: Int, private val fragment: SortChannelsFragment) : (RecyclerView.ViewHolder) -> Unit {
    override fun invoke(holder: RecyclerView.ViewHolder) {
        // Does nothing while the fragment has no itemTouchHelper. startDrag needs the touch
        // callback to allow dragging, which SortChannelsTouchCallback does up and down.
        fragment.itemTouchHelper?.startDrag(holder)
    }
}

/** The channels of a state that has them; none while loading or failed. */
class StateMapper(private val id: Int) : (SortChannelsState) -> List<ChannelPageLink>? {
    /**
     * An as? cast, so Loading or Error map to null instead of throwing.
     */
    override fun invoke(state: SortChannelsState): List<ChannelPageLink>? = (state as? SortChannelsState.Data)?.channels
}

/** Shows the channels in the screen's list. */
class StateObserver(private val id: Int, private val fragment: SortChannelsFragment) : Observer<List<ChannelPageLink>?> {
    override fun onChanged(value: List<ChannelPageLink>?) {
        // A null list is skipped, so the previous rows stay shown while loading or after an error;
        // nothing happens without an adapter.
        if (value != null) fragment.adapter?.submit(value)
    }
}

object StateTransformations {
    /**
     * The mapped LiveData follows the source only while it has an active observer, and transform
     * runs on the main thread for each source value.
     */
    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)
}

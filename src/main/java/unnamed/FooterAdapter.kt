/*
 * Holds three pieces of state whose setters each redraw the whole list. The row count and each
 * row's text and click behaviour depend on them: a failure takes precedence over a message, and a
 * message over the entries.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import yiuo.mobile.tv.R

/**
 * The list under the search input while no query is typed: the user's earlier queries. A click on
 * one hands it to onEntryClicked; a failed load shows one row that retries, and a message (no
 * results, a query too short) one row of its text.
 */
class FooterAdapter(private val onRetry: () -> kotlin.Unit, private val onFooterClicked: () -> kotlin.Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var failed = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** The text of a message row in place of the entries, or null. */
    var message: Int? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** The entry last clicked, read by onFooterClicked. */
    var clickedEntry: String? = null
        private set

    /**
     * A failure or a message shows exactly one row, whatever items holds; for example, three items
     * with a message set give one row.
     */
    override fun getItemCount(): Int = if (failed || message != null) 1 else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_result_header, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every row uses the same header layout, whose root is cast to TextView.
        val view = holder.itemView as TextView
        if (failed) {
            view.setText(R.string.search_retry)
            view.setOnClickListener { onRetry() }
        } else if (message != null) {
            view.setText(message!!)
            // Rows are recycled, so the listener left by an earlier entry or retry row must be
            // cleared.
            view.setOnClickListener(null)
        } else {
            val entry = items[position]
            view.text = entry
            view.setOnClickListener {
                // Stored before the callback so that onFooterClicked can read which entry was
                // tapped.
                clickedEntry = entry
                onFooterClicked()
            }
        }
    }
}

/*
 * Base for handling one kind of item in a RecyclerView adapter. Subclasses decide which items they
 * accept and how holders are created and bound, while the untyped methods look up the item by
 * position and pass it on as T.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<T>
{
    public abstract boolean isForItem(final T item);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent);

    public abstract void onBindViewHolder(final T item, final RecyclerView.ViewHolder holder, final List<Object> payloads);

    @SuppressWarnings("unchecked")
    public boolean canHandleViewType(final int position, final List items) {
        // The cast to T is unchecked, so an element of the wrong type fails only later, when the
        // subclass's typed method receives it.
        return isForItem((T) items.get(position));
    }
    
    public RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
        return onCreateViewHolder(parent);
    }
    
    @SuppressWarnings("unchecked")
    public void bindViewHolder(final List items, final int position, final RecyclerView.ViewHolder holder, final List payloads) {
        onBindViewHolder((T) items.get(position), holder, payloads);
    }
}

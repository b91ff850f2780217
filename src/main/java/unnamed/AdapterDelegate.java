package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Handles items for a RecyclerView adapter. Subclasses decide per position whether they take it,
 * then create and bind its holder.
 */
public abstract class AdapterDelegate<T>
{
    public abstract boolean canHandleViewType(final int position, final List items);
    
    public abstract RecyclerView.a0 createViewHolder(final ViewGroup parent);
    
    public abstract void bindViewHolder(final List items, final int position, final RecyclerView.a0 holder, final List payloads);
}

/*
 * Base delegate over a List<T>: a asks isForItem about the item at position i, and b passes that
 * item, cast to I, and the holder, cast to VH, to bindItem with the payload list.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ListItemDelegate<I extends T, T, VH extends RecyclerView.ViewHolder> extends r6<List<T>> {
    public abstract void bindItem(I item, VH viewHolder, List<Object> payload);

    public abstract boolean isForItem(Object item, List items);

    @Override
    public final boolean a(int i, List<T> list) {
        return isForItem(list.get(i), list);
    }

    @Override
    public final void b(List<T> list, int i, RecyclerView.ViewHolder viewHolder, List<Object> list2) {
        // These casts are unchecked, so a wrong item or holder type only fails once it reaches the
        // subclass's bindItem.
        bindItem((I) list.get(i), (VH) viewHolder, list2);
    }
}

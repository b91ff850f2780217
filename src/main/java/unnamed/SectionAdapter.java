/*
 * Joins the rows of several DataBinders into one RecyclerView list. Each method walks the binders
 * in order and subtracts each binder's count until the position falls inside one. It then hands
 * that binder its local position. View types carry the binder's index, so onCreateViewHolder can
 * route back to the right binder.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter that shows its DataBinders one after the other.
 */
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Encoded type = binder index * 100 + local type: local type 3 of binder 2 is 203, which
     * decodes to binders.get(2) and type 3. Local types must stay in 0..99.
     */
    private static final int TYPES_PER_BINDER = 100;

    private final List<DataBinder> binders;

    public SectionAdapter(List<DataBinder> binders, Context context) {
        this.binders = binders;
    }

    /** The adapter position of the binder's row at index (after the binder's header row). */
    public int getAdapterPosition(DataBinder binder, int index) {
        int offset = 0;
        for (DataBinder b : binders) {
            if (b == binder) {
                // The +1 skips the binder's first row: with counts [5, 4], index 0 of the second
                // binder is position 6. A binder not in the list gives NO_POSITION.
                return offset + 1 + index;
            }
            offset += b.getItemCount();
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (DataBinder b : binders) {
            count += b.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < binders.size(); i++) {
            DataBinder b = binders.get(i);
            if (position < b.getItemCount()) {
                return i * TYPES_PER_BINDER + b.getItemViewType(position);
            }
            position -= b.getItemCount();
        }
        // Reached only for a position at or past the total count.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType / TYPES_PER_BINDER).onCreateViewHolder(parent, viewType % TYPES_PER_BINDER);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (DataBinder b : binders) {
            if (position < b.getItemCount()) {
                b.onBindViewHolder(holder, position);
                return;
            }
            position -= b.getItemCount();
        }
    }
}

/*
 * Declares, for one section, the four callbacks a RecyclerView.Adapter needs, so each section's
 * rows can be counted, typed, created and bound on their own.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a SectionAdapter: its rows (a header row first), their view types and views.
 */
public abstract class DataBinder {
    public abstract int getItemCount();

    public abstract int getItemViewType(int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}

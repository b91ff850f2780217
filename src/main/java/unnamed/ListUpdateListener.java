/*
 * List change callbacks with empty defaults; subclasses override only what they need.
 */
package unnamed;

public abstract class ListUpdateListener {
    public void onChanged(int position, int count) {
    }

    public void onInserted(int position) {
    }

    public void onRemoved(int position) {
    }
}

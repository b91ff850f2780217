/*
 * Runs one of two deferred actions on a stored target, chosen by type: 0 calls k on it, and any
 * other value scrolls the target RecyclerView by one pixel on each axis. If the target does not
 * match the chosen branch, the cast throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class DeferredRunnable implements Runnable {

  public final int type;

  public final Object target;

  public DeferredRunnable(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        ((androidx.mediarouter.media.a) target).k();
        return;
      default:
        RecyclerView recyclerView = (RecyclerView) target;
        Intrinsics.checkNotNullParameter(recyclerView, "$this_apply");
        recyclerView.scrollBy(1, 1);
    }
  }
}

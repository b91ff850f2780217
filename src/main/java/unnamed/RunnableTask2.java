/*
 * When run, moves owner.host.target to the position captured at construction. owner is
 * null-checked first, so a null owner fails at once with an error naming this$0.
 */
package unnamed;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class RunnableTask2 implements Action {
    public final PositionController owner;
    public final int position;

    public RunnableTask2(PositionController owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        PositionController owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.host.target.moveTo(this.position);
    }
}

/*
 * Outcome states of an operation: shared SUCCESS and IN_PROGRESS instances, and a FAILURE that
 * carries its cause.
 */
package unnamed;

import android.annotation.SuppressLint;

public interface Result2 {
    @SuppressLint("SyntheticAccessor")
    State.SUCCESS SUCCESS = new State.SUCCESS();
    @SuppressLint("SyntheticAccessor")
    State.IN_PROGRESS IN_PROGRESS = new State.IN_PROGRESS();

    /**
     * The subclasses differ only by class and text, so callers tell states apart with instanceof.
     * SUCCESS and IN_PROGRESS can also be compared with the shared constants.
     */
    abstract class State {
        public static final class FAILURE extends State {
            public final Throwable throwable;

            public FAILURE(Throwable throwable) {
                this.throwable = throwable;
            }

            @Override
            public final String toString() {
                // A throwable with no message prints as "FAILURE (null)".
                return "FAILURE (" + throwable.getMessage() + ")";
            }
        }

        public static final class IN_PROGRESS extends State {
            @Override
            public final String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class SUCCESS extends State {
            @Override
            public final String toString() {
                return "SUCCESS";
            }
        }
    }
}

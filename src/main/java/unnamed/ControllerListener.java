/*
 * Forwards namespace update notifications to an expanded cast controller activity by calling M on
 * it.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public final class ControllerListener extends NamespaceListener.Callback {
        public final ExpandedControllerActivity activity;

        public ControllerListener(ExpandedControllerActivity expandedControllerActivity) {
            this.activity = expandedControllerActivity;
        }

        @Override
        public final void onUpdate() {
            int i = ExpandedControllerActivity.q0;
            this.activity.M();
        }
    }

/*
 * Seeks the remote client forward by a fixed step when clicked; nothing happens if the controller
 * has no remote client or the client has no media session.
 */
package unnamed;

import android.view.View;

public final class FastForwardClickListener implements View.OnClickListener {
    public final MediaControllerHelper mPlayerControl;

    public FastForwardClickListener(MediaControllerHelper controller) {
        this.mPlayerControl = controller;
    }

    @Override
    public final void onClick(View view) {
        MediaControllerHelper controller = this.mPlayerControl;
        CastMediaSource p = controller.getRemoteClient();
        if (p != null && p.hasMediaSession()) {
            // Skip 30 seconds ahead; live streams stop at the end of the seekable range.
            if (p.isLiveStream()) {
                // Example: a position of 100000 with a seek range starting at 0 and 110000 long
                // gives min(130000, 110000) = 110000.
                p.seek(Math.min(p.getApproximatePosition() + 30000, controller.seekRange.getStart() + controller.seekRange.getLength()));
                return;
            }
            p.seek(p.getApproximatePosition() + 30000);
        }
    }
}

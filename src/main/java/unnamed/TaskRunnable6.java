/*
 * Runs one of two stored tasks on its target, picked by caseId.
 */
package unnamed;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class TaskRunnable6 implements Runnable {
    public final int caseId;
    public final Object target;

    public TaskRunnable6(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Id 0 calls PreloadHelper.handle. Every other id treats the target as a
        // PreloadMediaSource, so a mismatched target throws ClassCastException.
        switch (this.caseId) {
            case 0:
                PreloadHelper.handle((PreloadHelper) this.target);
                return;
            default:
                PreloadMediaSource.d((PreloadMediaSource) this.target);
                return;
        }
    }
}

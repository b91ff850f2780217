/*
 * Runnable that defers one two-argument static call, with kind choosing the target. Kinds 0, 1 and
 * 2 call static helpers on the content-capture manager, the DRM event dispatcher and the media
 * metrics listener; any other kind calls Util.b with a future and a CompletionHandler. target and
 * argument are cast to the types that branch needs, so they must match kind.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;
import android.util.LongSparseArray;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DispatchRunnable3 implements Runnable {
  public final int kind;
  public final Object target;
  public final Object argument;

  public DispatchRunnable3(int i, Object obj, Object obj2) {
    this.kind = i;
    this.target = obj;
    this.argument = obj2;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        AndroidContentCaptureManager.a.a((AndroidContentCaptureManager) this.target, (LongSparseArray) this.argument);
        return;
      case 1:
        DrmSessionEventListener.EventDispatcher.b((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.argument);
        return;
      case 2:
        MediaMetricsListener.b((MediaMetricsListener) this.target, (PlaybackMetrics) this.argument);
        return;
      // Every kind other than 0, 1 and 2 lands here, including negative values.
      default:
        Util.b((com.google.common.util.concurrent.i) this.target, (CompletionHandler) this.argument);
        return;
    }
  }
}

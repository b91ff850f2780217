/*
 * Routes callbacks to one untyped target, cast per method: onEvent treats it as a
 * MeasurementRuntime, and the play-state and seek-bar handlers treat it as a CastSeekController. A
 * seek-bar change marks every seek listener as seeking before the media client is even checked,
 * then seeks that client.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import com.google.android.gms.cast.framework.media.widget.CastSeekBar
import java.util.concurrent.atomic.AtomicReference

class CallbackAdapter7(val target: Any) : EventCallback {

  constructor() : this(AtomicReference<Any?>(null))

  override fun onEvent(bundle: Bundle?, s: String?) {
    val empty = TextUtils.isEmpty(s)
    val runtime = target as MeasurementRuntime
    // TextUtils.isEmpty is true for both null and an empty string, so either case logs the error,
    // and only when a host exists.
    if (empty) {
      val host = runtime.host
      if (host != null) {
        val logs = host.logs
        AppMeasurementHost.ensureInitialized(logs)
        logs.errorLog.log("AppId not known when logging event", "_err")
      }
    } else {
      runtime.scheduler().post(LogEventTask(this, s, bundle))
    }
  }

  fun onPlayStateChanged(i: Int, stop: Boolean) {
    val controller = target as CastSeekController
    if (stop) {
      val iterator=controller.seekListeners.iterator()
      while (iterator.hasNext()){
        val listener=iterator.next()
        controller.progressTracker.rangeStart()
        listener.onProgressUpdated()
      }
    }
  }

  fun onSeekBarChanged(bar: CastSeekBar) {
    val controller = target as CastSeekController
    val progress= bar .progress
    for (listener in controller.seekListeners) {
      listener.setSeeking(true)
    }
    val client = controller.mediaClient() ?: return
    if(client.hasMediaSession()) {

      val tracker = controller.progressTracker
      // Progress is an offset from the tracker's range start; for example, a start of 10000 plus
      // progress 2500 seeks to 12500.
      val seekTo= tracker.rangeStart()+progress
      val resume = client.isLiveStream() && tracker.isInRange(seekTo)
      client.seek(SeekRequest(seekTo, resume))
    }
  }
}

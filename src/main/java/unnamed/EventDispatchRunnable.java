/*
 * Runs one of three deferred calls chosen by id, casting target and arg to the types that call
 * needs. Id 0 passes them to AudioRendererEventListener.EventDispatcher.c, id 1 finishes the job
 * on the scheduler service, and every other id passes them to
 * VideoRendererEventListener.EventDispatcher.e.
 */
package unnamed;

import android.app.job.JobParameters;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class EventDispatchRunnable implements Runnable {
	public final int id;
	public final Object target;
	public final Object arg;

	public EventDispatchRunnable(int id, Object target, Object arg) {
		this.id = id;
		this.target = target;
		this.arg = arg;
	}

	@Override
	public final void run() {
		Object argument = arg;
		Object receiver = target;
		switch (id) {
			case 0:
				AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) receiver,
						(DecoderCounters) argument);
				return;
			case 1:
				((JobInfoSchedulerService) receiver).jobFinished((JobParameters) argument, false);
				return;
			default:
				VideoRendererEventListener.EventDispatcher.e((VideoRendererEventListener.EventDispatcher) receiver,
						(DecoderCounters) argument);
				return;
		}
	}
}

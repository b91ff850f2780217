/*
 * Completion observer that saves a reminder for the given program and index once the awaited
 * operation finishes, and only logs the message if it fails.
 */
package dk.torletro.tvuniverse.view;

import android.util.Log;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.TVUniverseApplication;

import io.reactivex.observers.DisposableCompletableObserver;

final class SynopsisPlayCoverView$8 extends DisposableCompletableObserver {
	final
	SynopsisPlayCoverView owner;
final	int	  index;
	final	TvProgram program;
	SynopsisPlayCoverView$8(final SynopsisPlayCoverView owner, final TvProgram program, final int index) {
		super();
		this.owner = owner;
		this.program=program;
		this.index=index;
	}



@Override
public final void onComplete() {
	TVUniverseApplication.instance.reminderManager().saveReminder(program,index, true);
}
@Override
public final void onError(Throwable e) {
	// No reminder is saved on error, so nothing changes apart from the log entry.
	Log.e(SynopsisPlayCoverView.LOG_TAG, "Error creating program reminder: " + e.getMessage());
}
}

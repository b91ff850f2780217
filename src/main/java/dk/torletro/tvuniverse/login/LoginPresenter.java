/*
 * Deprecated presenter for the two user-info load events: handleEvent logs each event and
 * republishes it unchanged, with its data, through the base presenter's publish. It keeps no
 * state, so restoring from a bundle does nothing.
 */
package dk.torletro.tvuniverse.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;

import unnamed.BasePresenter;

@Deprecated
public class LoginPresenter extends BasePresenter<LoginPresenter.Event> {

	private static final String TAG = "LoginPresenter";

	public enum Event {
		LOAD_USER_INFO_OK, LOAD_USER_INFO_FAILED;

	}

	public LoginPresenter(Context context, Bundle savedInstanceState) {
		super(context, Event.class, savedInstanceState);
	}

	@Override
	public final void restoreInstanceState(Bundle bundle) {
		
	}

    @Override
	public final void handleEvent(Event event, Serializable data) {

        Log.i(TAG, "Event received: " + event.toString());

		publish(event, data, null);
	}

	/**
	 * Returns the same array as getEventTypes, which is the base-class override.
	 */
	public final Event[] getEvents() {
		return Event.values();
	}

	@Override
	public final Event[] getEventTypes() {
		return Event.values();
	}


}

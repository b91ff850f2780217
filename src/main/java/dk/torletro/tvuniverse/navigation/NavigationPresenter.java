/*
 * Relays navigation events: callers pass an Event with optional Serializable data to handleEvent,
 * which republishes it through the base presenter for subscribers. Most events keep their data.
 * removeOverlay, showChromecastExpandedControls, removePlayerOverlay, bookmarksLoaded and
 * shortcutsUpdated go through publishEvent, which receives no data. Only navigateTo calls
 * resetState before publishing. Nothing is restored from a saved bundle.
 */
package dk.torletro.tvuniverse.navigation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;

import unnamed.BasePresenter;

public class NavigationPresenter extends BasePresenter<NavigationPresenter.Event> {

	public NavigationPresenter(Context context, Bundle savedInstanceState) {
		super(context, Event.class, savedInstanceState);
        // TAG is static and set when the class initializes, so it is ready here though declared
        // below.
        Log.i(TAG, this + " Creating NavigationPresenter ");

    }

	private static final String TAG = NavigationPresenter.class.getSimpleName();

	public enum Event {
		navigateTo, 
		showOverlay, 
		removeOverlay, 
		slideTo, 
		leftMenuVisible, 
		showFullPageOverlay, 
		showFullPvrPageOverlay, 
		toogleShowMenu,
		logout,
		removePlayerOverlay,
		showSynopsis,
		showMovieSynopsis,
		showTVShowSynopsis,
		showChannel,
		showArchivedProgram,
		reloadSection,
		AtRootStack,
		AtFirstLevel,
		showChannelPrograms, 
		showArchivedProgramWithActionPopup,
		showProgramSeries, 
		showProgramSeriesById,
		showChromecastExpandedControls, 
		shortcutsUpdated, 
		showLiveTvSynopsisFragment,
		bookmarksLoaded
	}

	/**
	 * Lists every constant in declaration order.
	 */
	@Override
	public final Event[] getEventTypes() {
		return Event.values();
	}

	@Override
	public final void restoreInstanceState(Bundle bundle) {
		
	}

	@Override
	public final void handleEvent(Event event, Serializable data) {
		switch(event) {
		case navigateTo:
			// Runs before the publish; the cast then requires navigateTo data to be a
			// NavigationReference or null, otherwise a ClassCastException is thrown.
			resetState();
			publish(Event.navigateTo, (NavigationReference)data, null);
			break;
		case showOverlay:
			publish(Event.showOverlay, data, null);
			break;
		case reloadSection:
			publish(Event.reloadSection, data, null);
			break;
		case removeOverlay:
			// Any data passed with removeOverlay is dropped.
			publishEvent(Event.removeOverlay);
			break;
		case leftMenuVisible:
			publish(Event.leftMenuVisible, data, null);
			break;
		case slideTo:
			publish(Event.slideTo, data, null);
			break;
		case showFullPageOverlay:
			publish(Event.showFullPageOverlay, data, null);
			break;
		case showFullPvrPageOverlay:
			publish(Event.showFullPvrPageOverlay, data, null);
			break;
		case toogleShowMenu:
			publish(Event.toogleShowMenu, data, null);	
			break;
		case logout:
			Log.e(TAG, "zzzzz, NavigationPresenter logout");
			publish(Event.logout, data, null);	
			break;
		case AtFirstLevel:
			publish(Event.AtFirstLevel, data, null);	
			break;
		case AtRootStack:
			publish(Event.AtRootStack, data, null);	
			break;
		case showChromecastExpandedControls:
			publishEvent(Event.showChromecastExpandedControls);
			break;
		case removePlayerOverlay:
			publishEvent(Event.removePlayerOverlay);
			break;
		// These ten events fall through to one branch that republishes the incoming event with its
		// data.
		case showTVShowSynopsis:
		case showMovieSynopsis:
		case showSynopsis:
		case showChannelPrograms:
		case showArchivedProgram:
		case showArchivedProgramWithActionPopup:
		case showChannel:
		case showProgramSeries:
		case showProgramSeriesById:
		case showLiveTvSynopsisFragment:
			publish(event, data, null);
			break;
		case bookmarksLoaded:
			publishEvent(Event.bookmarksLoaded);
			break;
		// Of the current constants only shortcutsUpdated reaches here, and its data is dropped.
		default:
			publishEvent(event);
			break;
		}
	}

}

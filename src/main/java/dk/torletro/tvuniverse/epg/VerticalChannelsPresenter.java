/*
 * Passes vertical EPG events back out: each Event case calls sendEvent with the same constant and
 * payload and a null third argument. A pageChanged event also stores its payload in page first.
 * getEvents gives BasePresenter every Event constant, and an event with no case is logged as
 * unsupported. restoreState ignores the Bundle, so page is not restored.
 */
package dk.torletro.tvuniverse.epg;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.Objects;

import unnamed.BasePresenter;
import unnamed.Presenter;

@Presenter
public final class VerticalChannelsPresenter extends BasePresenter<VerticalChannelsPresenter.Event> {
    /**
     * Index of the last page reported through pageChanged; it is 0 until the first such event.
     */
    public int page;

    @Override
    public final Event[] getEvents() {
        return Event.values();
    }

    @Override
    public final void handleEvent(Event event, Serializable data) {
        switch (event) {
            case pageChanged:
                Objects.toString(data);
                // The payload must be an Integer: any other type throws ClassCastException, and
                // null throws NullPointerException when unboxed into the int field.
                page = ((Integer) data);
                sendEvent(Event.pageChanged, data, null);
                break;
            case programsLoadedForDate:
                Objects.toString(data);
                sendEvent(Event.programsLoadedForDate, data, null);
                break;
            case setCellHeights:
                Objects.toString(data);
                sendEvent(Event.setCellHeights, data, null);
                break;
            case synchronizeScroll:
                Objects.toString(data);
                sendEvent(Event.synchronizeScroll, data, null);
                break;
            case blockTouchEvents:
                Objects.toString(data);
                sendEvent(Event.blockTouchEvents, data, null);
                break;
            case nowAndNextUpdated:
                sendEvent(Event.nowAndNextUpdated, data, null);
                break;
            default:
                Log.e("dk.torletro.tvuniverse.epg.VerticalChannelsPresenter", "Unsupported event: " + event.name());
                break;
        }
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
    }

    public enum Event {
        pageChanged,
        programsLoadedForDate,
        setCellHeights,
        synchronizeScroll,
        blockTouchEvents,
        nowAndNextUpdated,
    }

    public VerticalChannelsPresenter(FragmentActivity activity, Class eventClass, Bundle savedInstanceState) {
        super(activity, eventClass, savedInstanceState);
    }
}

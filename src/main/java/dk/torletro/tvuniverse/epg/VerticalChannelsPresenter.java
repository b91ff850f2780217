package dk.torletro.tvuniverse.epg;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.Objects;

import unnamed.BasePresenter;
import unnamed.Presenter;

/**
 * Holds the current page index as its only state; restoreState does nothing, so page starts at
 * zero after recreation.
 */
@Presenter
public final class VerticalChannelsPresenter extends BasePresenter<VerticalChannelsPresenter.Event> {
    public int page;

    @Override
    public final Event[] getEvents() {
        return Event.values();
    }

    @Override
    public final void handleEvent(Event p1, Serializable p2) {
        switch (p1) {
            case pageChanged:
                Objects.toString(p2);
                // Only pageChanged stores its payload; it must be an Integer or this cast throws
                // ClassCastException, and a null payload throws on unboxing.
                page = ((Integer) p2);
                sendEvent(Event.pageChanged, p2, null);
                break;
            case programsLoadedForDate:
                Objects.toString(p2);
                sendEvent(Event.programsLoadedForDate, p2, null);
                break;
            case setCellHeights:
                Objects.toString(p2);
                sendEvent(Event.setCellHeights, p2, null);
                break;
            case synchronizeScroll:
                Objects.toString(p2);
                sendEvent(Event.synchronizeScroll, p2, null);
                break;
            case blockTouchEvents:
                Objects.toString(p2);
                sendEvent(Event.blockTouchEvents, p2, null);
                break;
            case nowAndNextUpdated:
                sendEvent(Event.nowAndNextUpdated, p2, null);
                break;
            default:
                Log.e("dk.torletro.tvuniverse.epg.VerticalChannelsPresenter", "Unsupported event: " + p1.name());
                break;
        }
    }

    @Override
    public final void restoreState(Bundle p0) {
    }

    public enum Event {
        pageChanged,
        programsLoadedForDate,
        setCellHeights,
        synchronizeScroll,
        blockTouchEvents,
        nowAndNextUpdated,
    }

    public VerticalChannelsPresenter(FragmentActivity p1, Class p2, Bundle p3) {
        super(p1, p2, p3);
    }
}

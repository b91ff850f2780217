/*
 * Turns program-guide UI events into state changes and follow-up events. A Calendar held in a Ref
 * and built in restoreState tracks the guide's current time. handleEvent moves that time from the
 * server clock, the timeline or the date picker, and sends the new time out again in seconds. A
 * program click on a phone loads the program and hands it to ProgramCallback. On other device
 * forms it selects a row instead, and the manualTime flag stops compassClick from jumping back to
 * now.
 */
package dk.torletro.tvuniverse.epg.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import dk.soltanex.epg.models.TvProgram;
import dk.torletro.tvuniverse.epg.dependencies.EpgState;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Objects;

import unnamed.BasePresenter;
import kotlin.jvm.internal.Ref;
import unnamed.CalendarFactory;
import unnamed.DeviceSettings;
import unnamed.ServerClock;
import unnamed.EpgRepository;
import unnamed.Injectable;
import unnamed.SettingsState;
import unnamed.TimeProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Injectable
public final class EpgPresenter extends BasePresenter {

  /**
   * Holds the guide's current time and is created in restoreState, so the time cases of
   * handleEvent need restoreState to have run first.
   */
  public Ref.ObjectRef<Calendar> timeState;

  /**
   * A Koin kotlin.Lazy; the EpgRepository is resolved on the first getValue, in the phone branch
   * of the click case.
   */
  public final Object epgRepository;

  /**
   * The previous selection, sent as the second value of selectRow; null until the first non-phone
   * click.
   */
  public ProgramClick lastClick;
  /**
   * True from a non-phone program click until hideRow; while it is set, compassClick leaves the
   * time alone.
   */
  public boolean manualTime;
  public Object channelState;


  public static final int SERIAL_VERSION_UID = 0;

  public static class ProgramClick implements Serializable {


    private int channelId;

    private int channelIdx;

    private TvProgram program;

    private boolean lastRow;

    /**
     * Takes the channel id from the program, so program must be non-null.
     */
    public ProgramClick(TvProgram program) {
      this.channelId = program.getChannelId();
      this.program = program;
    }

    public final TvProgram getProgram() {
      return this.program;
    }
  }


  @Override
  @SuppressWarnings("WeakerAccess")
  public final void restoreState(Bundle state) {
    // A fresh Calendar replaces any earlier one each time state is restored.
    Ref.ObjectRef<Calendar> holder = new Ref.ObjectRef<>();
    holder.element = CalendarFactory.create();
    this.timeState = holder;

    if (state != null && state.containsKey("EpgState")) {
      EpgState epgState = state.getParcelable("EpgState");
      if (epgState != null) {
        // The saved time is in seconds, so 90 becomes 90,000 ms.
        this.timeState.element.setTimeInMillis(epgState.timeInSeconds * 1000L);
      }
    }
    Objects.toString(this.timeState);
  }

  @Override
  public final void handleEvent(Enum key, Serializable data) {
    // The numeric cases follow declaration order in Event, so reordering or inserting constants
    // changes which case runs; 0 is clickProgram, 3 is compassClick and 5 is datePickerClick.
    Event event = (Event) key;
    ProgramClick click;
    long seconds;
    Long time;
    int firstRow;
    // cases are Event ordinals
    switch (event.ordinal()) {
      case 0:
        click = (ProgramClick) data;
        // Phones open the program's details; any other device form stays in the guide and selects
        // the row instead.
        if (new DeviceSettings(this.activity).deviceFormKey().equals(SettingsState.DeviceForm.PHONE.getKey())) {
          TvProgram program = click.getProgram();
          ((EpgRepository) ((kotlin.Lazy) this.epgRepository).getValue()).loadProgram(program.getId(), program.getMediaPath())
                  .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgramCallback(this.activity));
        } else {
          this.manualTime = true;
          // The old click is sent before lastClick is overwritten, so the receiver gets both the
          // new and the previous selection.
          this.sendEvent(Event.selectRow, click, (Serializable) this.lastClick);
          this.lastClick = click;
        }
        break;
      case 1:
        // Closing the row ends manual mode, so the next compassClick snaps back to the server
        // time.
        this.manualTime = false;
        this.sendEvent(Event.hideRow, data, (Serializable) null);
        break;
      case 3:
        if (!this.manualTime) {
          // Whole seconds only: a server time of 12,345 ms gives 12, and the calendar is set to
          // 12,000 ms.
          seconds = ServerClock.now().getTime() / 1000L;
          this.timeState.element.setTimeInMillis(seconds * 1000L);
          this.sendEvent(Event.setTime, seconds, (Serializable) null);
          // newTime carries the calendar's value read back in seconds, with 0 as its second value.
          this.sendEvent(Event.newTime, this.timeState.element.getTimeInMillis() / 1000L, 0L);
        }
        break;
      case 4:
        // For timeLineMoved, data is a Long of seconds; it moves the calendar without checking
        // manualTime.
        time = (Long) data;
        this.timeState.element.setTimeInMillis(time * 1000L);
        this.sendEvent(Event.setTime, time, (Serializable) null);
        break;
      case 5:
        time = (Long) data;
        seconds = time;
        // datePickerClick sends newTime before the calendar changes, then sends setTime and
        // datePickerClick after it.
        this.sendEvent(Event.newTime, time, 0L);
        this.timeState.element.setTimeInMillis(seconds * 1000L);
        this.sendEvent(Event.setTime, data, (Serializable) null);
        this.sendEvent(Event.datePickerClick, data, (Serializable) null);
        break;
      case 6:
        this.post(Event.nowLineMoved);
        break;
      case 8:
        // broadcastFirstVisibleRow re-sends its data as firstVisibleRow; the data must be an
        // Integer for the cast in the next case.
        this.sendEvent(Event.firstVisibleRow, data, (Serializable) null);
        // falls through to the row check below
      case 7:
        firstRow = (Integer) data;
        break;
      case 10:
        // These cases post the same-named event again, without data.
        this.post(Event.favoritesUpdated);
        break;
      case 11:
        this.post(Event.pvrRecordingUpdated);
        break;
      case 13:
        this.post(Event.reloadAll);
        break;
      case 14:
        this.post(Event.reminderUpdated);
        break;
      case 15:
        this.sendEvent(Event.dataFetchTime, data, (Serializable) null);
        break;
      case 17:
        this.post(Event.channelsVisible);
        break;
      case 18:
        this.post(Event.hideProgress);
        break;
      default:
        break;
    }
  }

  public enum Event {
    clickProgram,
    hideRow,
    selectRow,
    compassClick,
    timeLineMoved,
    datePickerClick,
    nowLineMoved,
    firstVisibleRow,
    broadcastFirstVisibleRow,
    favoritePressed,
    favoritesUpdated,
    pvrRecordingUpdated,
    setTime,
    reloadAll,
    reminderUpdated,
    dataFetchTime,
    newTime,
    channelsVisible,
    hideProgress
  }

  public EpgPresenter(FragmentActivity activity, Bundle args) {
    super(activity, Event.class, args);
    org.koin.java.KoinJavaComponent.inject(TimeProvider.class);
    // Only this lazy handle is kept; the repository is built when it is first used.
    epgRepository = org.koin.java.KoinJavaComponent.inject(EpgRepository.class);
  }

  @Override
  public final Enum[] getEvents() {
    // The order returned here sets the ordinals that handleEvent switches on.
    return Event.values();
  }
}

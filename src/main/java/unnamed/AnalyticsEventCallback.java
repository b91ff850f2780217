/*
 * When the success value is true, builds an analytics message from the stored event builder and
 * the logger's identifier and extra value, then wraps it in a TransportEvent whose priority
 * follows the logger's event mode. It logs that event at debug level and sends it only if the
 * logger has a transport. A false value does nothing, and a null value throws NullPointerException
 * when it is unboxed at the if.
 */
package unnamed;

import com.google.android.datatransport.Priority;
import com.google.android.gms.internal.cast.o;

/**
 * Contains functionality for logging analytics events.
 */

public final class AnalyticsEventCallback implements SuccessListener {
  public final AnalyticsLogger analytics;

  public final o eventBuilder;

  public final int eventCode;

  public AnalyticsEventCallback(
          AnalyticsLogger analytics, o eventBuilder, int eventCode) {
    this.analytics = analytics;
    this.eventBuilder = eventBuilder;
    this.eventCode = eventCode;
  }

  @Override
  public final void onSuccess(Object value) {
    Boolean result = (Boolean) value;
    if (result) {
     MessageBuilder builder = o.t(this.eventBuilder);
     String path = this.analytics.identifier;
     builder.ensureOwnInstance();
     o.D((o) builder.instance, path);
     builder.ensureOwnInstance();
     o.x((o) builder.instance, path);
     Long mediaTrackCount = this.analytics.extraValue;
     if (mediaTrackCount != null) {
       // The Long is narrowed to int, so values beyond the int range wrap; 4294967297 becomes 1.
       int count = (int) mediaTrackCount.longValue();
       builder.ensureOwnInstance();
       o.A((o) builder.instance, count);
     }
    
     o castAnalytics = (o) builder.build();
     TransportEvent castEvent = null;
     int type = this.analytics.eventMode;
     if (type == 0) {
       // A mode of 0 is rejected here by throwing NullPointerException, before any event is built.
       throw null;
     }
    
     // The mode is 1-based: 1 sends with very low priority, 2 with default priority.
     switch (type - 1) {
       case 0:
         // The event carries eventCode minus one, so an eventCode of 5 is sent as 4.
         castEvent =
            new TransportEvent(
                eventCode - 1,
                castAnalytics,
                    Priority.VERY_LOW);
         break;
       case 1:
         castEvent =
            new TransportEvent(
                eventCode - 1,
                castAnalytics,
                    Priority.DEFAULT);
         break;
     }
     Object[] objArr = new Object[1];
     objArr[0] = castEvent;
     AnalyticsLogger.logger.debug("analytics event: %s", objArr);
    
     // Any mode other than 1 or 2 leaves castEvent null when it reaches this check.
     ThreadAssertions.checkNotNull(castEvent);
     EventTransport transportEventSender = this.analytics.transport;
    
     if (transportEventSender != null) {
       TransportEventSender castTransportClient = (TransportEventSender) transportEventSender;
       castTransportClient.send(castEvent, new EmptyScheduleCallback());
     }
    }
  }
}

/*
 * Routes an event bundle to one of two stored listeners. The bundle's "name" string and "params"
 * sub-bundle are read, and the params' "_o" value picks which listener gets them. The no-argument
 * constructor leaves both listeners null, so every event is then dropped.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.Locale;
import java.util.Objects;

public final class AnalyticsEventBridge {
   public Object crashlyticsListener;
   public Object analyticsListener;

   public AnalyticsEventBridge(Object crashlyticsListener, Object analyticsListener) {
      this.crashlyticsListener = crashlyticsListener;
      this.analyticsListener = analyticsListener;
   }
   
   public void dispatchEvent(Bundle bundle) {
      Locale locale = Locale.US;
      Objects.toString(bundle);
      Log.isLoggable("FirebaseCrashlytics", 2);
      String name = bundle.getString("name");
      // Bundles without a "name" are ignored entirely.
      if(name != null) {
         Bundle params = bundle.getBundle("params");
         // A missing params bundle becomes an empty one, so the "_o" lookup and the callback still
         // run.
         if(params == null) {
            params = new Bundle();
         }

         BundleCallback callback;
         // Only an "_o" of exactly "clx" selects crashlyticsListener; any other or missing value
         // goes to analyticsListener.
         if("clx".equals(params.getString("_o"))) {
            callback = (CrashlyticsBundleCallback)this.crashlyticsListener;
         } else {
            callback = (AnalyticsBundleCallback)this.analyticsListener;
         }

         // A null listener in the chosen slot drops the event; a listener of the wrong type fails
         // the cast first.
         if(callback != null) {
            callback.onBundle(params, name);
         }
      }

   }

   public AnalyticsEventBridge() {
   }
}

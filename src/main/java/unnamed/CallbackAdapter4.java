/*
 * Adapts one stored target to four callback interfaces, casting it to the type each method needs.
 * Only methods matching the target's real type work; the rest throw ClassCastException. Results go
 * to the target's resumeWith, failures go there as a Result.Failure, apply forwards to a
 * ContentCallback, and saveTo logs a "clx" "_ae" event.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import kotlin.Result;

public final class CallbackAdapter4 implements BundleSaver, CallListener, Completion {
   public final Object target;

   public CallbackAdapter4(Object target) {
      this.target = target;
   }

   @Override
   public void onResult(CallHandle call, ApiResponse response) {
      // Kotlin's null check throws before the target is touched if call is null.
      Intrinsics.checkNotNullParameter(call, "call");
      ((kotlinx.coroutines.c)this.target).resumeWith(response);
   }

   @Override
   public Object apply(Object value) {
      return ((ContentCallback)this.target).invoke(value);
   }

   @Override
   public void onFailure(CallHandle call, Throwable error) {
      Intrinsics.checkNotNullParameter(call, "call");
      Result.Failure failure = kotlin.b.a(error);
      ((kotlinx.coroutines.c)this.target).resumeWith(failure);
   }

   @Override
   public void saveTo(Bundle bundle) {
      ((AnalyticsLogger)this.target).logEvent("clx", "_ae", bundle);
   }
}

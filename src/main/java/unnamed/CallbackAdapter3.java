/*
 * One adapter object serves several callback interfaces. kind chooses how payload is used, and
 * each interface method casts payload to the function type it expects. accept forwards its
 * argument to a one-argument function, the one-argument apply maps a value, and the two-argument
 * apply combines two values into a CombinedValue. saveTo, invoke and the two-argument apply ignore
 * kind entirely.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

import dk.soltanex.search.ui.SearchViewModel;
import dk.torletro.content.models.content.ContentRestApiClient;

public final class CallbackAdapter3 implements BundleSaver, Completion, ThrowingBiFunction, ListenerSet.Event, Callback {
  /**
   * Only accept and the one-argument apply read this selector, and it must match the runtime type
   * of payload.
   */
  public final int kind;
  public final Object payload;

  public CallbackAdapter3(int i, Object obj) {
    this.kind = i;
    this.payload = obj;
  }

  @Override
  public void accept(Object arg1) {
    int i = this.kind;
    Object fn = this.payload;
    // Kinds 5 and 6 run the same code; every other kind is treated as a ContentCallback and
    // null-checked before the call.
    switch (i) {
      case 5:
        ((SingleArgFunction) fn).invoke(arg1);
        return;
      case 6:
        ((SingleArgFunction) fn).invoke(arg1);
        return;
      default:
        ContentCallback m = (ContentCallback) fn;
        Intrinsics.checkNotNullParameter(m, "$tmp0");
        m.invoke(arg1);
        return;
    }
  }

  @Override
  public Object apply(Object obj) {
    int i = this.kind;
    Object fn = this.payload;
    // Only kind 1 goes through the content-page mapping; any other kind casts payload to a
    // LambdaDispatcher, so a payload of another type throws ClassCastException here.
    switch (i) {
      case 1:
        return ContentRestApiClient.applyContentPageMapping((SingleArgFunction) fn, obj);
      default:
        LambdaDispatcher resultMapper = (LambdaDispatcher) fn;
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (SearchViewModel.SearchResult) resultMapper.invoke(obj);
    }
  }

  @Override
  public Object apply(Object obj, Object obj2) {
    // This overload always treats payload as a BinaryOperation and rejects a null for either
    // argument.
    BinaryOperation operation = (BinaryOperation) this.payload;
    Intrinsics.checkNotNullParameter(obj, "p0");
    Intrinsics.checkNotNullParameter(obj2, "p1");
    return (CombinedValue) operation.invoke(obj, obj2);
  }

  @Override
  public void saveTo(Bundle bundle) {
    ((SavedStateHost) this.payload).controller.performSave(bundle);
  }

  @Override
  public void invoke(Object p0) {
    // Passes payload as the player state and the event argument as the listener to a static
    // SimpleBasePlayer helper.
    SimpleBasePlayer.Y((SimpleBasePlayer.State) this.payload, (Player.Listener) p0);
  }
}

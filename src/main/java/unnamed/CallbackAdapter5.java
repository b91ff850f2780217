/*
 * Wraps one target object behind six callback interfaces. Each callback method casts target to the
 * type it needs and forwards to it. Task completion, data receipt and transform ignore kind, while
 * accept, apply and invoke switch on it. The constructor only stores the pair, so a kind that does
 * not match the target's type fails with ClassCastException only when the callback fires.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;

import dk.torletro.content.models.channelpagelink.network.ChannelPageLinkSectionDataApiClient;
import dk.torletro.content.models.section.client.persistence.ContentSectionRoomCache;

import java.util.Objects;

import tv.agama.emp.client.EMPClient;

// Shared adapter; kind selects which wrapped target a callback is routed to.
public final class CallbackAdapter5 implements ListenerSet.Event, Completion, EMPClient.DataCallback, Callback, Consumer2, Handler2 {
    /**
     * Only accept, apply and invoke read this value, and each of them sends any value it does not
     * list to its default branch.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter5(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object onTaskComplete(TaskResult task) {
        // Both outcomes return null; the result only matters through the handler calls.
        boolean isSuccessful = task.isSuccessful();
        TaskCompletionHandler taskCompletionHandler = (TaskCompletionHandler) this.target;
        if (isSuccessful) {
            taskCompletionHandler.onSuccess(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        // A failed task must carry an exception; a null one throws NullPointerException here, so
        // onFailure is never called with null.
        Objects.requireNonNull(exception);
        taskCompletionHandler.onFailure(exception);
        return null;
    }

    @Override
    public final int onDataReceived(String s, byte[] data) {
        // Forwards the string and bytes to EMPClient's static helper with the target client and
        // returns its int unchanged.
        return EMPClient.b((EMPClient) this.target, s, data);
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 4 and 8 go straight to their function types without a null check. Every other kind
        // checks the target for null first.
        switch (this.kind) {
            case 4:
                ((ConsumerFunction) this.target).invoke(obj);
                return;
            case 8:
                ((FunctionHolder) this.target).invoke(obj);
                return;
            default:
                SingleArgFunction function = (SingleArgFunction) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
        }
    }

    @Override
    public final double transform(double d) {
        Rgb rgb = (Rgb) this.target;
        // Passes d through rgb.k.d and hands the result, together with rgb.e and rgb.f, to
        // TransferMath.clamp.
        return TransferMath.clamp(rgb.k.d(d), rgb.e, rgb.f);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                return ChannelPageLinkSectionDataApiClient.toContentSectionData((FunctionHolder) this.target, obj);
            case 2:
                return ContentSectionRoomCache.mapToOptionalSection((TaggedFunction) this.target, obj);
            default:
                // Kinds 1 and 2 return the mapped value. Every other kind checks obj for null,
                // runs the consumer for its side effect and returns Boolean.TRUE whatever the
                // consumer did.
                ConsumerFunction consumer = (ConsumerFunction) this.target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                consumer.invoke(obj);
                return Boolean.TRUE;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 passes obj to the preload manager as a PreloadManagerListener. Any other kind
        // passes it to SimpleBasePlayer.e0 as a Player.Listener, so obj must match that type.
        switch (this.kind) {
            case 0:
                BasePreloadManager.f((BasePreloadManager.MediaSourceHolder) this.target, (PreloadManagerListener) obj);
                return;
            default:
                SimpleBasePlayer.e0((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
                return;
        }
    }
}

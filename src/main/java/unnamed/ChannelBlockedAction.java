/*
 * Handles a tap on one channel in a list: a blocked channel shows a message to the user, and any
 * other channel is passed on by its position to a callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.Toast;

import java.util.List;

public final class ChannelBlockedAction implements ComposeNodeFactory {

    public final List channels;
    public final int index;
    public final Context context;
    public final String channelBlockedText;
    public final ContentCallback onChannelClick;

    public ChannelBlockedAction(List list, int i, Context context, String str, ContentCallback contentCallback) {
        this.channels = list;
        this.index = i;
        this.context = context;
        this.channelBlockedText = str;
        this.onChannelClick = contentCallback;
    }

    @Override // unnamed.ComposeNodeFactory
    public final Object invoke() {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        String str = this.channelBlockedText;
        Intrinsics.checkNotNullParameter(str, "$channelBlockedText");
        List channels = this.channels;
        int index = this.index;
        // The channel is looked up on each invocation, so a later change to its blocked flag in
        // the same list is seen. An index outside the list throws IndexOutOfBoundsException.
        if (((ChannelUiModel) channels.get(index)).isBlocked) {
            // Duration 1 shows the text as a long toast, and the click callback is not called.
            Toast.makeText(context, str, 1).show();
        } else {
            Integer position = index;
            this.onChannelClick.invoke(position);
        }
        return Unit.INSTANCE;
    }
}

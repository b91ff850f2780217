/*
 * Observer whose onChanged chooses its handling from the kind code passed first to the
 * constructor, acting on the target object. Kind 0 reads the value as an Event carrying a Boolean
 * and, when it is true, sends PlayerCommand.Start through the PlayerSession's commands. Every
 * other kind reads the value as a channel list, installs it in the SortChannelsFragment's adapter
 * and redraws the adapter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.tvuniverse.sortchannels.SortChannelsFragment;

import java.util.List;

public final class ConsumerDispatcher implements Observer {

    public final Object target;
    public final int kind;

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            // Any kind other than 0 lands here. The fragment's adapter must already exist, or the
            // list is rejected with IllegalStateException.
            default:
                List list = (List) object;
                SortChannelsFragment sortChannelsFragment = (SortChannelsFragment) target;
                Intrinsics.checkNotNullParameter(sortChannelsFragment, "this$0");
                SortChannelsAdapter sortChannelsAdapter = sortChannelsFragment.adapter;
                if (sortChannelsAdapter != null) {
                    Intrinsics.checkNotNullParameter(list, "value");
                    sortChannelsAdapter.channels = list;
                    sortChannelsAdapter.editableChannels = kotlin.collections.d.B0(list);
                    sortChannelsAdapter.notifyDataSetChanged();
                } else {
                    throw new IllegalStateException("Required value was null.");
                }
                break;
            case 0:
                Event event = (Event) object;
                PlayerSession playerSession = (PlayerSession) target;
                Intrinsics.checkNotNullParameter(playerSession, "this$0");
                Intrinsics.checkNotNullParameter(event, "it");
                // A null event value fails here with NullPointerException on unboxing; false sends
                // nothing.
                boolean booleanValue = ((Boolean) event.value).booleanValue();
                if (booleanValue) {
                    playerSession.commands.send(PlayerCommand.Start.INSTANCE);
                }
                break;
        }
    }

    public ConsumerDispatcher(int number, Object object) {
        kind = number;
        target = object;
    }
}

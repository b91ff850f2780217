/*
 * Creates a receiver CAC channel through the CacFactory singleton's channel implementation factory
 * and keeps it together with the given config and listener. A CacCallback bound to this holder is
 * handed to the implementation factory. If that factory is null, or creation throws
 * RemoteException, the channel field stays null, so users must check it first.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

public final class CacChannelHolder {
    public static final TagLogger LOGGER = new TagLogger("C2N_RCC", null);
    public final CacChannel channel;
    public final CacListener connection;
    public final CacConfig listener;

    public CacChannelHolder(CacConfig cacConfig, CacListener cacListener) {
        CacFactory factory = CacFactory.getInstance();
        CacCallback cacCallback = new CacCallback(this);
        CacChannelImplFactory cacChannelImplFactory = factory.channelImplFactory;
        CacChannel cacChannel = null;
        if (cacChannelImplFactory != null) {
            try {
                cacChannel = cacChannelImplFactory.createReceiverCacChannelImpl(cacCallback);
            } catch (RemoteException e) {
                String valueOf = String.valueOf(e.getMessage());
                // String.valueOf turns a null message into the text "null", so only an empty
                // message leaves the bare prefix.
                String concat = valueOf.length() != 0 ? "Failed to create CAC channel: ".concat(valueOf) : new String("Failed to create CAC channel: ");
                TagLogger tagLogger = CacFactory.LOGGER;
                Log.w(tagLogger.tag, tagLogger.format(concat, new Object[0]));
            }
        }
        this.channel = cacChannel;
        // The field named listener holds the config, and connection holds the listener.
        this.listener = cacConfig;
        this.connection = cacListener;
    }
}

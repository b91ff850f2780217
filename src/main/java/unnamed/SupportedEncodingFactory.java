/*
 * Creates a TransportEventSender for a session only when the requested encoding is in the
 * configured set; every sender it creates shares the same destination and sink.
 */
package unnamed;

import java.util.Set;

public final class SupportedEncodingFactory implements SessionFactory {
    public final TransportDestination sourceFactory;
    public final Set<PayloadEncoding> supportedEncodings;
    public final TransportSink configFactory;

    public SupportedEncodingFactory(Set supportedEncodings, TransportDestination sourceFactory, TransportSink configFactory) {
        this.supportedEncodings = supportedEncodings;
        this.sourceFactory = sourceFactory;
        this.configFactory = configFactory;
    }

    @Override
    public final TransportEventSender create(String sessionId, PayloadEncoding encoding, PayloadConverter routerInfoData) {
        Set<PayloadEncoding> supportedEncodings = this.supportedEncodings;
        // An encoding outside the set throws IllegalArgumentException that names it and lists the
        // accepted encodings, so no sender is built for it.
        if (!supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, supportedEncodings));
        }
        return new TransportEventSender<>(this.sourceFactory, sessionId, encoding, routerInfoData, this.configFactory);
    }
}

/*
 * Builds a transport event sender from a name, a payload encoding and a payload transformer.
 */
package unnamed;

public interface SessionFactory {
    TransportEventSender create(String str, PayloadEncoding encoding, PayloadTransformer transformer);
}

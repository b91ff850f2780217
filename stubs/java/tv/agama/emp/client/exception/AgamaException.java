/*
 * It carries only a message, with no cause.
 */
package tv.agama.emp.client.exception;

/**
 * Stand-in for the audience-measurement SDK's checked exception (the SDK's client library is not
 * served): the error that its client raises when it can't start or is given a bad configuration.
 */
public class AgamaException extends Exception {
    public AgamaException(String message) {
        super(message);
    }
}

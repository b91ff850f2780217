package unnamed;

/**
 * Reports readiness, a numeric status code and a ResultHolder.
 */
public interface StatusProvider {
    boolean isReady();

    int getStatusCode();

    ResultHolder getResultHolder();
}

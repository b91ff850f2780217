package unnamed;

/** Callback interface to notify of a failure. */
public interface FailureCallback {

  /**
   * Receives the exception that caused the failure.
   */
  void onFailure(Exception exception);
}

package unnamed;

/**
 * Lets callers check whether the object is already disposed.
 */
public interface Disposable3 {
  /**
   * Returns if the object is disposed.
   */
  public boolean isDisposed();
}

package unnamed;

/**
 * Generic callback that accepts a parameter.
 *
 * @param <T> the generic type for the callback parameter.
 */
public interface Callback<T> {
  /**
   * May throw any exception, so callers must handle or pass it on.
   */
  void accept(T arg) throws Exception;
}

/*
 * Callback interface that receives an Exception reported as an error.
 */
package unnamed;

public interface ErrorListener {
    void onError(Exception exc);
}

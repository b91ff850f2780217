/*
 * Declares one operation, dispose, for objects whose resources can be released.
 */
package unnamed

public interface Disposable {

    public fun dispose()
}

/*
 * Single-method contract for objects that can be released through dispose.
 */
package unnamed

interface Disposable5{
    fun dispose()
}

/*
 * Disposing only sets the owner's disposed flag; repeated calls leave it true.
 */
package unnamed

class FlagDisposable(val owner: DisposeFlagHolder) : Disposable4  {
        override fun dispose() {
            owner.disposed = true
        }
    }

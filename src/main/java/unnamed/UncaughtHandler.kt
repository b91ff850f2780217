package unnamed

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.a
import kotlin.coroutines.d

class UncaughtHandler : a(ExceptionHandler.Key), ExceptionHandler {

  /**
   * Starts as this to mean "not looked up yet", since null means the lookup failed.
   */
  @Volatile
  private var _preHandler: Any? = this

  // On API 26 and 27, forwards the exception to the thread's uncaught exception pre-handler,
  // if a public static getter for it can be found reflectively.
  override fun handleException(exception: Throwable, context: d) {
    // Outside API 26 and 27 the exception is not forwarded.
    if (Build.VERSION.SDK_INT !in 26..27) {
      return
    }
    // The getter is looked up once and cached in _preHandler (null when unavailable).
    val previousHandler = _preHandler
        .let {
          if (it !== this) {
            it as Method?
          } else {
            try {
              Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                  .takeIf { method -> Modifier.isPublic(method.modifiers) && Modifier.isStatic(method.modifiers) }
            } catch (t: Throwable) {
              // Any reflection failure counts as unavailable and is cached like a missing method.
              null
            }.also { method ->
              _preHandler = method
            }
          }
        }
        ?.invoke(null) as? Thread.UncaughtExceptionHandler
    // Runs on the current thread; does nothing when the getter or its handler is null.
    previousHandler?.uncaughtException(Thread.currentThread(), exception)
  }
}

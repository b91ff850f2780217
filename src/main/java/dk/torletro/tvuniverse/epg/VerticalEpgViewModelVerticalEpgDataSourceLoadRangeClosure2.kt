/*
 * Function object that prints the stack trace of any Throwable passed to it, for use as an error
 * callback.
 */
package dk.torletro.tvuniverse.epg

import kotlin.jvm.internal.FunctionReferenceImpl

internal object VerticalEpgViewModelVerticalEpgDataSourceLoadRangeClosure2 : FunctionReferenceImpl(1, Throwable::class.java, "printStackTrace", "printStackTrace()V", 0), Function1<Throwable, Any?> {
  override fun invoke(error: Throwable) {
    error.printStackTrace()
  }
}

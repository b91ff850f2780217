/*
 * Computes coroutine debug names once, in the object's initializer: a stack-frame element named
 * from a fixed prefix plus CoroutineBoundary's simple name, located at the initializer's own file
 * and line, and two class names that each start from a hard-coded fallback string.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

@Suppress("CanBeVal")
object CoroutineDebugNames {

    const val version = 0

    init {

        // The top frame of a fresh exception is this initializer itself, which supplies the file
        // name and line number used below.
        val frame = Exception().stackTrace[0]
        val coroutineNameBase = "_COROUTINE."
        val coroutineClassName = CoroutineBoundary::class.java.simpleName
        val coroutineName = coroutineNameBase + coroutineClassName

        StackTraceElement(
            coroutineName,
            "_",
            frame.fileName,
            frame.lineNumber
        )

        var baseContinuationImplName =
            "kotlin.coroutines.jvm.internal.BaseContinuationImpl" // fallback value
        // If resolving the class reference throws, the fallback string is kept.
        try {
            baseContinuationImplName = BaseContinuationImpl::class.java.canonicalName
        } catch (t: Throwable) {
            // ignore exception
        }

        var stackTraceRecoveryClassName =
            "kotlinx.coroutines.internal.StackTraceRecoveryKt" // fallback value
        try {
            stackTraceRecoveryClassName = CoroutineDebugNames::class.java.canonicalName
        } catch (t: Throwable) {
            // ignore exception
        }

    }
}

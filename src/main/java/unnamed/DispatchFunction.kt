/*
 * A single Function1 whose behavior is chosen by branch, with first and second cast to the types
 * that branch needs, so a mismatched cast throws ClassCastException.
 */
package unnamed

// Branch 0 removes an observer under the context's lock; any other branch
// describes a function signature on the given scope.
class DispatchFunction(
    val branch: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Unit> {

    override fun invoke(argument: Any?) {
        when (branch) {
            0 -> {
                val entityContext = first as EntityContext
                val observer = second as kotlinx.coroutines.c

                // The lock keeps this removal from racing other code that changes changeObservers
                // under the same lock.
                synchronized(entityContext.lock) {
                    entityContext.changeObservers.remove(observer)
                }
            }
            else -> {
                // Here the invoke argument is the scope, while first and second are type names.
                val scope = argument as SchemaBuilder.Function.Scope
                val jlObject = first as String
                val jfBiFunction = second as String

                // The first name is both a parameter and the nullable return type.
                scope.parameter(jlObject, PredefinedQualifiers.NOT_PLATFORM)
                scope.parameter(
                    jfBiFunction,
                    PredefinedQualifiers.NOT_PLATFORM,
                    PredefinedQualifiers.NOT_PLATFORM,
                    PredefinedQualifiers.NOT_NULLABLE,
                    PredefinedQualifiers.NULLABLE
                )
                scope.returns(jlObject, PredefinedQualifiers.NULLABLE)
            }
        }
    }
}

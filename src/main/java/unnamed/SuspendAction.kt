/*
 * A functional interface, so a suspend lambda taking an ActionContext can implement it.
 */
package unnamed

public fun interface SuspendAction {
    public suspend fun execute(context: ActionContext): Any?
}

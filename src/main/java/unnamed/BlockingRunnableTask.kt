/*
 * Adapts a plain Runnable into a ScheduledTask: run delegates straight to the task, and toString
 * reports the task's class, time and blocking flag.
 */
package unnamed

class BlockingRunnableTask(
    private val task: Runnable,
    time: Long,
    blocking: Boolean,
) : ScheduledTask(time, blocking) {
    override fun run() {
        task.run()
    }

    override fun toString(): String =
        "Task[${ task.javaClass.simpleName }@${"${ task.identityHash }"}, $time, ${if (blocking) "Blocking" else "Non-blocking"}]"
}

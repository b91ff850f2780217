/*
 * Passes the task handle and visibility setting unchanged to BaseTaskWrapper.
 */
package unnamed

class TaskWrapper(task: TaskHandle, visibility: VisibilityPropagation) : BaseTaskWrapper(task, visibility)

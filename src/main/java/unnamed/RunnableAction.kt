package unnamed

import io.reactivex.functions.Action

/** A task that runs once, handed to Rx as the action that it runs. */
interface RunnableAction : Action

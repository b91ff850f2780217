package unnamed

/** The states a holder has published, oldest first. */
class StateSnapshot<out S>(val states: List<S>)

package unnamed

/** What a store holds: each action reduces it to the next one. */
interface State

package unnamed

/** A provider of one state of the app, with the state it starts in (CastStateProvider: 0). */
abstract class BaseStateProvider(val initialState: Int)

package dk.torletro.redux.usecase

/** The use cases name the coroutine use case base by its short name. */
typealias UseCase<P, R> = UseCaseCoroutineAgnostic<P, R>

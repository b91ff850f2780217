package unnamed

/** A marker of a use case's parameters (PlaybackRepository.PlaybackParams); it has no members. */
interface UseCaseParams

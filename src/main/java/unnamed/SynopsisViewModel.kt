package unnamed

/** The details page's view model: the first commit's [EventViewModel] over the page's store (EventInteractor). */
internal typealias SynopsisViewModel = EventViewModel

package unnamed

/** The details page's view model: [EventViewModel] over the page's store (EventInteractor). */
internal typealias SynopsisViewModel = EventViewModel

package unnamed

/** An intent a screen's view sends to its view model. */
interface ViewIntent

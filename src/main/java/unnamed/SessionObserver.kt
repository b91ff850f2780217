package unnamed

import androidx.lifecycle.ViewModel

/** Ties a view model to the user session it was made in. */
class SessionObserver(val owner: ViewModel)

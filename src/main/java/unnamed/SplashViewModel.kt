package unnamed

import androidx.lifecycle.ViewModel

/** Held by LoginFragment (injected lazily); the login screen reads nothing from it. */
class SplashViewModel : ViewModel()

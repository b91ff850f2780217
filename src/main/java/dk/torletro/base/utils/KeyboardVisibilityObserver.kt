package dk.torletro.base.utils

import androidx.fragment.app.FragmentActivity

class KeyboardVisibilityObserver(private val activity: FragmentActivity) {

    /**
     * Only two states; there is no unknown or transitional value.
     */
    enum class KeyboardStatus {
        OPEN,
        CLOSED
    }
}

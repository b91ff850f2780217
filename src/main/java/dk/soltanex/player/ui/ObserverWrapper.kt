package dk.soltanex.player.ui

import androidx.lifecycle.Observer

/** An observer that hands each value to [onChange]. */
class ObserverWrapper<T>(private val onChange: (T) -> kotlin.Unit) : Observer<T> {
    override fun onChanged(value: T) = onChange(value)
}

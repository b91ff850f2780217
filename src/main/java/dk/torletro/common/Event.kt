package dk.torletro.common

/** The play module's one-time event: the app's `unnamed.Event` under the name its files import. */
typealias Event<T> = unnamed.Event<T>

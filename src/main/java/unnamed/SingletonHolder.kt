/*
 * Declares an empty singleton object with no state or members of its own.
 */
package unnamed

object SingletonHolder

/*
 * Marker interface that extends BaseState and declares no members of its own.
 */
package unnamed

interface StateSource : BaseState

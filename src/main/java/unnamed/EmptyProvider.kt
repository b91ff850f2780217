/*
 * A class that implements TagMarker and declares no members of its own.
 */
package unnamed

internal class EmptyProvider : TagMarker

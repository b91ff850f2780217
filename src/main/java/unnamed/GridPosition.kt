/*
 * Pairs a row and a column index; as a plain class it compares by identity.
 */
package unnamed

class GridPosition(val row: Int, val column: Int)

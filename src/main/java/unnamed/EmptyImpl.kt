/*
 * Empty class whose only role is to implement the MarkerType interface.
 */
package unnamed

class EmptyImpl : MarkerType

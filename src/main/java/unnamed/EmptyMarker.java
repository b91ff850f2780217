/*
 * Final class with no fields or methods, usable only as a distinct type or as a plain instance.
 */
package unnamed;

public final class EmptyMarker {}

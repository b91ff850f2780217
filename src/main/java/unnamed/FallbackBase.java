/*
 * Adds no members of its own; all behaviour comes from ObserverRegistry2.
 */
package unnamed;

public class FallbackBase extends ObserverRegistry2 {}

/*
 * Declares an empty class with a type parameter P and no members.
 */
package unnamed

class ParamHolder<P>

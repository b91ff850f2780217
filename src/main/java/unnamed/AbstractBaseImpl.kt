/*
 * Abstract base that implements BaseInterface and declares no members of its own.
 */
package unnamed

abstract class AbstractBaseImpl : BaseInterface

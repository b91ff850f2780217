/*
 * Implements CallbackRegistry.Callback without declaring any members.
 */
package unnamed

class EmptyCallbackImpl : CallbackRegistry.Callback

/*
 * Abstract subtype of SignInCallbackStub that adds no members of its own.
 */
package unnamed;

public abstract class SignInClient extends SignInCallbackStub {
}

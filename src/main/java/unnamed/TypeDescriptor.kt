/*
 * Type view over a SourceBase: visitor-style accept, its type constructor, arguments, same-type
 * check and substitution.
 */
package unnamed

public interface TypeDescriptor : SourceBase {
    public fun  <R> accept(receiver: LookupKey): R?
    public fun  getTypeConstructor(): TypeSystem
    public fun  getArguments(): List<TypeDescriptor>
    public fun  isSameType(other: TypeDescriptor): Boolean
    public fun substitute(typeSubstitution: DescriptorPath): DescriptorView
}

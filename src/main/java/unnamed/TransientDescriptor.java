/*
 * Descriptor subclass that only adds a toString of "{Transient} : " followed by its type.
 */
package unnamed;

public final class TransientDescriptor extends AbstractTypedDescriptor {
  public TransientDescriptor(DescriptorOwner owner, DescriptorType type) {
    super(owner, type);
  }

  @Override
  public final String toString() {
    return "{Transient} : " + getType();
  }
}

/*
 * Builder over a cast message type that keeps one working instance, created from the default
 * instance through its l(4, null) call. buildPartial returns the working instance and, when its j
 * check is true, first runs the schema's makeImmutable on it. ensureOwnInstance, when j is false,
 * makes a fresh instance and merges the current one into it. build adds the static i check and
 * throws zzvv when it fails, and clone gets a new builder through l(5, null) and gives it the
 * partial result.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzvv;

public class MessageBuilder2<MessageType extends com.google.android.gms.internal.cast.h2<MessageType, BuilderType>, BuilderType extends MessageBuilder2<MessageType, BuilderType>> extends AbstractMessageBuilder<MessageType, BuilderType> {
  /**
   * Kept so that fresh instances and new builders can always be made from the same source.
   */
  public final com.google.android.gms.internal.cast.h2 defaultInstance;
  public com.google.android.gms.internal.cast.h2 instance;

  public MessageBuilder2(MessageType defaultInstance) {
    this.defaultInstance = defaultInstance;
    if (defaultInstance.j()) {
      throw new IllegalArgumentException("Default instance must be immutable.");
    }
    this.instance = (com.google.android.gms.internal.cast.h2) defaultInstance.l(4, null);
  }

  public final void ensureOwnInstance() {
    if (!this.instance.j()) {
      com.google.android.gms.internal.cast.h2 messagetype = (com.google.android.gms.internal.cast.h2) this.defaultInstance.l(4, null);
      // The new instance is filled from the old one by the schema registry, so every field carries
      // over before the reference is swapped.
      SchemaRegistry.INSTANCE.schemaFor(messagetype.getClass()).mergeFrom(messagetype, this.instance);
      this.instance = messagetype;
    }
  }

  public final MessageType build() {
    MessageType buildPartial = buildPartial();
    if (com.google.android.gms.internal.cast.h2.i(buildPartial, true)) {
      return buildPartial;
    }
    throw new zzvv("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
  }

  public final MessageType buildPartial() {
    // When j is false the working instance is returned as is, with no schema pass.
    if (!this.instance.j()) {
      return (MessageType) this.instance;
    }
    com.google.android.gms.internal.cast.h2 messagetype = this.instance;
    messagetype.getClass();
    SchemaRegistry.INSTANCE.schemaFor(messagetype.getClass()).makeImmutable(messagetype);
    messagetype.f();
    return (MessageType) this.instance;
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    // clone does not call super.clone; it asks the default instance for a new builder, and that
    // builder then shares this builder's partially built instance.
    MessageBuilder2 messageBuilder2 = (MessageBuilder2) this.defaultInstance.l(5, null);
    messageBuilder2.instance = buildPartial();
    return messageBuilder2;
  }
}

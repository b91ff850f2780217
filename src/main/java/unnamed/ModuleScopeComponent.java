/*
 * MessageBuilder over a Cast TV message that also serves as a MessageComponent, adding no
 * behavior.
 */
package unnamed;

public final class ModuleScopeComponent extends MessageBuilder implements MessageComponent {
    public ModuleScopeComponent(com.google.android.gms.internal.cast_tv.w message) {
        super(message);
    }
}

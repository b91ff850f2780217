/*
 * Builds a value chosen by kind. Kind 0 wraps the target, which must be a non-null
 * ContentFragment, in a new ContentFragmentAction. Any other kind runs the target as an Invokable.
 */
package unnamed;

import dk.torletro.navigation.ui.ContentFragment;

public final class ContentFragmentInvoker implements ComposeNodeFactory {
    public final int kind;
    public final Object target;

    public ContentFragmentInvoker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ContentFragment contentFragment = (ContentFragment) this.target;
                // A null target fails this check before the action is built.
                ParameterChecks.checkNotNull("this$0", contentFragment);
                return new ContentFragmentAction(0, contentFragment);
            default:
                ((Invokable) this.target).invoke();
                return NoResult.INSTANCE;
        }
    }
}

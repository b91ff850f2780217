/*
 * Runs one of several actions chosen by kind, and casts target to the type that kind expects, so a
 * mismatched pair throws ClassCastException. Kinds 0 and 1 both invoke the ActionPresenter's
 * onAction and return Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

/**
 * Callback whose result depends on its kind.
 */
public final class PresenterCallback implements ComposeNodeFactory {
    public final Object target;

    public final int kind;

    public PresenterCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter((ActionPresenter)this.target, "$presenter");
                ((ActionPresenter)this.target).onAction.invoke();
                final Unit instance = Unit.INSTANCE;
                return instance;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((ActionPresenter)this.target, "$presenter");
                ((ActionPresenter)this.target).onAction.invoke();
                final Unit instance2 = Unit.INSTANCE;
                return instance2;
            }
            default: {
                // Any other kind treats target as an EnumTableBuilder: OffsetsFactory.of gets a
                // new empty list when values is non-null, or null otherwise.
                final EnumTableBuilder enumTableBuilder = (EnumTableBuilder)this.target;
                return OffsetsFactory.of(enumTableBuilder.values != null ? new ArrayList<>(0) : null);
            }
        }
    }
}

package unnamed;

import kotlin.Unit;

public final class LambdaAction implements Action {
    public final int kind;
    public final Object target;

    public LambdaAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        // Kind 0 calls perform on an ActionTarget. Every other kind runs target as an Action. Both
        // return Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                ((ActionTarget) this.target).perform();
                return Unit.INSTANCE;
            default:
                Action action = (Action) this.target;
                ParameterChecks.requireNotNull("$action", action);
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}

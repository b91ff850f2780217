/*
 * Interface for a test on a View, with seven empty final subclasses of the abstract, empty
 * Arguments class nested inside it.
 */
package unnamed;

import android.view.View;

public interface ViewPredicate {
    boolean matches(View view);

    final class ActionArguments extends Arguments {}

    final class PositionArguments extends Arguments {}

    final class InputArguments extends Arguments {}

    final class TargetArguments extends Arguments {}

    final class RangeArguments extends Arguments {}

    final class ExtraArguments extends Arguments {}

    final class BasicArguments extends Arguments {}

    abstract class Arguments {}
}

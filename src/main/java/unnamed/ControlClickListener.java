/*
 * Click handler that forwards a tap to the view model's actions: action type 1 runs the primary
 * action, type 2 runs the secondary one, and any other type does nothing.
 */
package unnamed;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
   public final ControlViewModel viewModel;
   public final int actionType;

   public ControlClickListener(ControlViewModel viewModel, int actionType) {
      this.viewModel = viewModel;
      this.actionType = actionType;
   }

   @Override
   public final void onClick(View view) {
      ControlState state = this.viewModel;
      int actionType = this.actionType;
      if (actionType != 1) {
         if (actionType == 2) {
            ControlAction action = state.actions;
            // A null actions value skips the click, so a tap before the actions are set is
            // ignored.
            if (action != null) {
               action.secondaryAction.invoke();
            }
         }
      } else {
         ControlAction action = state.actions;
         if (action != null) {
            action.primaryAction.invoke();
         }
      }
   }
}

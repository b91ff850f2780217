/*
 * Redirect action that launches a stored Intent through an ActivityLauncher.
 */
package unnamed;

import android.content.Intent;

public final class IntentLaunchAction extends RedirectAction {
    public final Intent intent;
    public final Object launcher;

    @Override // unnamed.RedirectAction
    public final void redirect() {
        Intent intent = this.intent;
        // A null intent makes redirect a no-op; otherwise the launcher receives the intent
        // together with the value 2.
        if (intent != null) {
            ((ActivityLauncher) this.launcher).launch(intent, 2);
        }
    }

    public IntentLaunchAction(Intent intent, ActivityLauncher activityLauncher) {
        this.intent = intent;
        this.launcher = activityLauncher;
    }
}

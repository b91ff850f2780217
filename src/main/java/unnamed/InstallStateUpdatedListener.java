package unnamed;

import com.google.android.play.core.install.InstallState;

/**
 * Listener for the current state of the install flow.
 */
public interface InstallStateUpdatedListener extends StateListener<InstallState> {}

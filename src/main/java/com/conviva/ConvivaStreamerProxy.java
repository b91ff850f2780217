/*
 * Contract for player wrappers: release resources and expose their PlayerStateManager.
 */
package com.conviva;

import com.conviva.api.player.PlayerStateManager;

public interface ConvivaStreamerProxy {

	public void Cleanup();
	
	public com.conviva.api.player.PlayerStateManager getPlayerStateManager();
}

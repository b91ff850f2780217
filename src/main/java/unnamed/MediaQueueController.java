/*
 * Holds the MediaHost that a media queue works against, plus a list of queue items. A static check
 * of a fixed tag string runs once when the class loads.
 */
package unnamed;

import java.util.ArrayList;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class MediaQueueController {
	public final @NotOnlyInitialized MediaHost host;
	public ArrayList queueItems;

	static {
		// Runs at class load, before any instance exists.
		ThreadAssertions.checkNotEmpty("MediaQueueManager", "The log tag cannot be null or empty.");
	}

	public MediaQueueController(final MediaHost host) {
		this.host = host;
	}
}

package dk.torletro.tvuniverse.channelshop;

/**
 * Channelshop test modes. Test mode is currently always off.
 */
public enum ChannelshopTestMode {
	ON,
	OFF;

	public static final ChannelshopTestMode CURRENT_MODE = ChannelshopTestMode.OFF;

	/**
	 * Always false, whatever CURRENT_MODE holds.
	 */
	public static boolean isInTestMode() {
		return false;
	}

}

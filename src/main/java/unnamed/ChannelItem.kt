package unnamed

/** A channel in the older sort screen's list: its page link's id and title. */
class ChannelItem(@JvmField val id: String?, @JvmField val name: String?)

/** A menu page's list of channels (the older sort screen's). */
class ChannelList(@JvmField val items: List<ChannelItem>)

package unnamed

/**
 * A channel page's section as the older channel page service answers it (Gson); nothing reads
 * its fields.
 */
class ChannelPageSection

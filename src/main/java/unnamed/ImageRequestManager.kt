package unnamed

/** The image loader's request bookkeeping; the loader takes one and calls none of its members. */
class ImageRequestManager

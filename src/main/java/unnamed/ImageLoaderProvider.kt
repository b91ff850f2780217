package unnamed

import coil.RealImageLoader

/**
 * Supplies a [RealImageLoader] for loading images.
 */
interface ImageLoaderProvider {

  /**
   * Callers get the concrete coil loader class.
   */
  val imageLoader: RealImageLoader
}

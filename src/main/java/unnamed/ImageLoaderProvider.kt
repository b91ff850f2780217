package unnamed

import coil.ImageLoader

/**
 * Supplies an [ImageLoader] for loading images.
 */
interface ImageLoaderProvider {

  /**
   * Callers get the concrete coil loader class.
   */
  val imageLoader: ImageLoader
}

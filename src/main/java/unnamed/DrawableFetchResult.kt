/*
 * Fetch outcome carrying a drawable, a sampling flag and Coil's data source.
 */
package unnamed

import android.graphics.drawable.Drawable

import coil.decode.DataSource

data class DrawableFetchResult(
  val drawable: Drawable,
  val isSampled: Boolean,
  val source: DataSource,
) : FetchOutcome()

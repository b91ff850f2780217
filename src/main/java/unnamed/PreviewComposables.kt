/*
 * Republishes ComposableSingletons$ComposeViewAdapter_androidKt.a as a static field.
 */
package unnamed

import androidx.compose.ui.tooling.`ComposableSingletons$ComposeViewAdapter_androidKt`

object PreviewComposables {
  @JvmField
  val PREVIEW_CONTENT: androidx.compose.runtime.internal.a =
    `ComposableSingletons$ComposeViewAdapter_androidKt`.a
}

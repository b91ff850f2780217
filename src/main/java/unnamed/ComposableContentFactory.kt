/*
 * Contract for composable code that turns a ContentRequest into ComposedContent.
 */
package unnamed

import androidx.compose.runtime.Composable

interface ComposableContentFactory {
    @Composable
    fun compose(contentRequest: ContentRequest): ComposedContent
}

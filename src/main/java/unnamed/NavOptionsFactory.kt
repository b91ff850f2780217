/*
 * Wraps the navOptions DSL, so a caller can pass a plain function that configures the builder.
 */
package unnamed

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

object NavOptionsFactory {
    fun create(optionsBuilder: (NavOptionsBuilder) -> kotlin.Unit): NavOptions = navOptions { optionsBuilder(this) }
}

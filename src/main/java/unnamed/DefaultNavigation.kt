package unnamed

/**
 * Build the navigation graph for the application
 */
val graph =
    navGraph {
        // The start route opens on the feature flags screen first.
        navigation(
            startDestination = "feature-flags",
            route = AppRoute.Start.value,
        ) {
            addFeatureFlagsScreen(this)
        }
    }

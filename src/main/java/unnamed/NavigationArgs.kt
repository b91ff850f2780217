package unnamed

/** What the login container hands to the navigator while it is shown; [flags] 0 is the plain case. */
data class NavigationArgs(val flags: Int)

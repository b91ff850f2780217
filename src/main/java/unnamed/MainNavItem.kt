package unnamed

/** A bottom-bar entry of the main navigation: the menu item the view model builds. */
typealias MainNavItem = MenuItem

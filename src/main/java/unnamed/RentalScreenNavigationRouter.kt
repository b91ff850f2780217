package unnamed

/** The rent dialog the synopsis screen shows (injected there as FragmentDialogLauncher). */
typealias RentalScreenNavigationRouter = FragmentDialogLauncher

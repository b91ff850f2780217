package unnamed

/**
 * @property openStorePage Opens the store page.
 */
class OpenStoreAction(
    val openStorePage: () -> Unit,
) : ScreenAction()

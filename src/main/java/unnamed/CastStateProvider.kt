package unnamed

/**
 * Passes 0 to BaseStateProvider.
 */
class CastStateProvider : BaseStateProvider(0) {

    /**
     * Parameters of [CastStateProvider].
     *
     * @param chromeCastState Represents Chromecast state.
     */
    data class Params(
        val chromeCastState: UiState.Status,
    )
}

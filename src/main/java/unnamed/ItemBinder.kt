package unnamed

/**
 * Binds data to a holder at a given position.
 */
interface ItemBinder {
    /**
     * The holder's type argument is unconstrained, so implementations must check what they bind.
     */
    fun onBind(holder: BindingHolder, position: Int)
}

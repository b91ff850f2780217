package unnamed

interface StateHolder<S> {

    companion object {
        /**
         * One shared empty snapshot; Nothing lets it stand for any state type.
         */
        val EMPTY = StateSnapshot<Nothing>(kotlin.collections.e.m())
    }
}

package unnamed;

public interface Callbacks<T> {

    /**
     * Receives the result wrapped in a ValueProvider2 rather than a bare value.
     */
    interface Callback<T> {
        void onResult(ValueProvider2<T> valueProvider);
    }
}

package unnamed;

/**
 * Flag that reports a fixed key name for deactivating performance collection through getCenterKey.
 */
public final class PerformanceCollectionDeactivatedFlag extends VisibilityPropagation {
	/**
	 * Shared static slot for one instance, assigned elsewhere.
	 */
	public static PerformanceCollectionDeactivatedFlag instance;

	public PerformanceCollectionDeactivatedFlag(final int n) {
		super(n);
	}

	@Override
	public final String getCenterKey() {
		return "firebase_performance_collection_deactivated";
	}
}

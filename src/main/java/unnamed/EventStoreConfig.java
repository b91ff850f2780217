/*
 * Immutable settings for an event store: storage cap, load batch size, critical-section timeout,
 * cleanup age and per-row blob limit. The getters return the constructor values unchanged. equals
 * and hashCode are value-based across all five fields.
 */
package unnamed;

public final class EventStoreConfig extends EventStoreConfigBase {
	public final int criticalSectionEnterTimeoutMs;
	public final long eventCleanUpAge;
	public final int loadBatchSize;
	public final int maxBlobByteSizePerRow;
	public final long maxStorageSizeInBytes;

	/**
	 * Values are stored as given, with no range checks, so zero or negative limits pass through.
	 */
	public EventStoreConfig(final long maxStorageSizeInBytes, final int loadBatchSize, final int criticalSectionEnterTimeoutMs, final long eventCleanUpAge, final int maxBlobByteSizePerRow) {
		this.maxStorageSizeInBytes = maxStorageSizeInBytes;
		this.loadBatchSize = loadBatchSize;
		this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
		this.eventCleanUpAge = eventCleanUpAge;
		this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
	}

	@Override
	public final int getCriticalSectionEnterTimeoutMs() {
		return this.criticalSectionEnterTimeoutMs;
	}

	@Override
	public final long getEventCleanUpAge() {
		return this.eventCleanUpAge;
	}

	@Override
	public final int getLoadBatchSize() {
		return this.loadBatchSize;
	}

	@Override
	public final int getMaxBlobByteSizePerRow() {
		return this.maxBlobByteSizePerRow;
	}

	@Override
	public final long getMaxStorageSizeInBytes() {
		return this.maxStorageSizeInBytes;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// Compares through the base-class getters, so any EventStoreConfigBase with the same five
		// values is equal, not only this class.
		if (obj instanceof EventStoreConfigBase) {
			EventStoreConfigBase other = (EventStoreConfigBase) obj;
			return this.maxStorageSizeInBytes == other.getMaxStorageSizeInBytes()
					&& this.loadBatchSize == other.getLoadBatchSize()
					&& this.criticalSectionEnterTimeoutMs == other.getCriticalSectionEnterTimeoutMs()
					&& this.eventCleanUpAge == other.getEventCleanUpAge()
					&& this.maxBlobByteSizePerRow == other.getMaxBlobByteSizePerRow();
		}
		return false;
	}

	@Override
	public final int hashCode() {
		long maxStorageSizeInBytes = this.maxStorageSizeInBytes;
		// Each long is folded to an int by XORing its high and low 32-bit halves. The running hash
		// is then multiplied by 1000003 and XORed with the next field, in declaration order of the
		// equals check. For example, maxStorageSizeInBytes 1 gives 1, then 1^1000003 = 1000002
		// before the next multiply.
		int hash = ((((int) (maxStorageSizeInBytes ^ maxStorageSizeInBytes >>> 32) ^ 1000003) * 1000003 ^ this.loadBatchSize) * 1000003 ^ this.criticalSectionEnterTimeoutMs) * 1000003;
		long eventCleanUpAge = this.eventCleanUpAge;
		// The multiplications may overflow int; that wraparound is expected and harmless for
		// hashing.
		return (hash ^ (int) (eventCleanUpAge >>> 32 ^ eventCleanUpAge)) * 1000003 ^ this.maxBlobByteSizePerRow;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(this.maxStorageSizeInBytes)
				.append(", loadBatchSize=").append(this.loadBatchSize).append(", criticalSectionEnterTimeoutMs=").append(this.criticalSectionEnterTimeoutMs)
				.append(", eventCleanUpAge=").append(this.eventCleanUpAge).append(", maxBlobByteSizePerRow=");
		// The last field and the closing brace are appended through the shared StringBuilders
		// helper.
		return StringBuilders.appendClosing(this.maxBlobByteSizePerRow, "}", builder);
	}
}

/*
 * Holds a key, timestamp and value until a result arrives, then casts the completed task's result
 * to StorageWriter and writes all three into it.
 */
package unnamed;

public final class StorageWriteTask implements ResultProvider.ResultListener {
    public final String key;
    public final long timestamp;
    public final StoredValue value;

    public StorageWriteTask(String key, long timestamp, StoredValue value) {
        this.key = key;
        this.timestamp = timestamp;
        this.value = value;
    }

    @Override
    public final void onComplete(ValueProvider task) {
        StorageWriter storage = (StorageWriter)task.get();
        storage.write(this.key, this.timestamp, this.value);
    }
}

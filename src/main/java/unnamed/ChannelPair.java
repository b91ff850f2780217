/*
 * Groups two ListPagingSource references with two FloatStreamSource references in public final
 * fields; the constructor stores the four arguments as given, without null checks.
 */
package unnamed;

public final class ChannelPair {
    public final ListPagingSource first;
    public final ListPagingSource second;
    public final FloatStreamSource firstConfig;
    public final FloatStreamSource secondConfig;

    public ChannelPair(ListPagingSource first, ListPagingSource second, FloatStreamSource firstConfig, FloatStreamSource secondConfig) {
        this.first = first;
        this.second = second;
        this.firstConfig = firstConfig;
        this.secondConfig = secondConfig;
    }
}

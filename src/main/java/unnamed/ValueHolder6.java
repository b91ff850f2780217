package unnamed;

/**
 * 值持有者
 */
public final class ValueHolder6 {
    public final ValueModel value;

    /**
     * 构造函数
     *
     * @param value 要存储的值
     */
    public ValueHolder6(ValueModel value) {
        // Stored once as given. Null is not checked.
        this.value = value;
    }
}

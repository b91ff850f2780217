package unnamed;

/**
 * 来源句柄接口
 */
public interface ProviderHandle {
    /**
     * 表示无来源的常量
     */
    NoSource NO_SOURCE = new NoSource();
}

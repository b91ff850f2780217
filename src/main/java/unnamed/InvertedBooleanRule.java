/*
 * Filter rule that applies only when the record's options are enabled, and matches a value when
 * that value, cast to Boolean, is false.
 */
package unnamed;

/**
 * 对布尔值取反的规则
 */
public final class InvertedBooleanRule extends BaseFilter {

    public InvertedBooleanRule(FilterContext context) {
        super(context);
    }

    @Override
    public final boolean appliesTo(FilterRecord record) {
        return record.options.enabled;
    }

    /**
     * 判断值是否匹配
     * 对布尔值取反
     *
     * @param value 要匹配的值
     * @return 反转后的布尔结果
     */
    @Override
    public final boolean matches(Object value) {
        return !((Boolean) value);
    }
}

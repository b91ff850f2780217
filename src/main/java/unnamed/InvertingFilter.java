/*
 * Matches records whose options are enabled, and inverts a value by unboxing it as a Boolean and
 * negating it.
 */
package unnamed;

public final class InvertingFilter extends BaseFilter {

   @Override
   public final boolean matches(FilterRecord record) {
      return record.options.enabled;
   }

   @Override
   public final boolean invert(Object value) {
      return !(Boolean) value;
   }

   public InvertingFilter(FilterContext context) {
      super(context);
   }
}

/*
 * Runtime-visible marker for method or constructor parameters, carrying an encoded flag that is
 * false unless set explicitly.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value={ElementType.PARAMETER})
@Retention(value=RetentionPolicy.RUNTIME)
public @interface EncodedParam {
    public boolean encoded() default false;
}

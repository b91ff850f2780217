/*
 * Documented, runtime-retained marker for method parameters, carrying an encoding name (default
 * "binary") and a value string visible to reflection.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedParam2 {
    String encoding() default "binary";

    String value() default "";
}

/*
 * Runtime-retained method annotation giving a required HTTP method, an optional path that defaults
 * to empty, and whether the request has a body.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface HttpRoute {
    boolean hasBody() default false;

    String method();

    String path() default "";
}

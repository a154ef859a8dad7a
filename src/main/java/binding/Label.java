/*
 * Annotation with one string value, kept at runtime so reflection can read it.
 */
package binding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Label
{
    String value();
}

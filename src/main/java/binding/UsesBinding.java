/*
 * Runtime annotation naming a binding class, which defaults to BindingDispatcher when none is
 * given.
 */
package binding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UsesBinding
{
    Class<?> with() default BindingDispatcher.class;
}

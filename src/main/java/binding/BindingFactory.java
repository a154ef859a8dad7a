/*
 * Static entry point that gets a BindingDispatcher for a Context2 from BindingRegistry.create.
 */
package binding;

import context.Context2;

public abstract class BindingFactory
{
    public static final BindingDispatcher of(Context2 name)
    {
        return BindingRegistry.create(name);
    }
}

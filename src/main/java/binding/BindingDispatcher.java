/*
 * Joins writing and reading contracts, with source() from both merged into one method.
 */
package binding;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface BindingDispatcher extends Binder2, Dispatcher
{
    @Override
    public SerialDescriptor source();
}

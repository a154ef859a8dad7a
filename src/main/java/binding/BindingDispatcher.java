package binding;

import tasks.Task2;

/**
 * Both parent interfaces declare source(), so implementations provide one shared method.
 */
public interface BindingDispatcher extends Binder2, Dispatcher
{
    @Override
    public Task2 source();
}

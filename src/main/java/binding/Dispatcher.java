package binding;

import tasks.Task2;
import requests.Query;

public interface Dispatcher
{

    Task2 source();

    /**
     * The result is untyped, so callers must cast it to what they expect.
     */
    Object resolve(final Query name);

}

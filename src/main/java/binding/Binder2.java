package binding;

import tasks.Task2;
import requests.Command;

public interface Binder2
{
    Task2 source();

    /**
     * Pairs the given command with an object to bind to it.
     */
    void bind(Command name, Object source);
}

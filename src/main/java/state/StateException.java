/*
 * Final unchecked error for invalid state that callers can catch as an IllegalStateException.
 */
package state;

public final class StateException extends IllegalStateException
{
    public StateException(String message)
    {
        super(message);
    }
}

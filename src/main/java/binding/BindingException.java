/*
 * Unchecked binding error that callers can also catch as an IllegalArgumentException.
 */
package binding;

public class BindingException extends IllegalArgumentException
{
    public BindingException(String message)
    {
        super(message);
    }

    public BindingException(String message, Throwable cause)
    {
        super(message, cause);
    }
}

/*
 * Binding error for an unmatched field; index 7 gives the message "An unknown field for index 7".
 */
package binding;

public final class UnknownFieldException extends BindingException
{
    public UnknownFieldException(String message)
    {
        super(message);
    }

    public UnknownFieldException(int index)
    {
        this("An unknown field for index " + index);
    }
}

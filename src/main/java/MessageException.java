/**
 * Checked exception whose getMessage returns the text stored by its constructor.
 */
public class MessageException extends Exception
{
    private String message;

    public MessageException(String message)
    {
        this.message = message;
    }

    @Override
    public String getMessage()
    {
        return message;
    }
}

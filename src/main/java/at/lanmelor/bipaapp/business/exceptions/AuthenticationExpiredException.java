package at.lanmelor.bipaapp.business.exceptions;

/**
 * Wird geworfen, wenn die Anmeldung des Users abgelaufen ist
 */
public class AuthenticationExpiredException extends RuntimeException
{
    /**
     * Unchecked, so it can pass through interface methods without a throws clause.
     */
    public AuthenticationExpiredException()
    {
        super();
    }

    public AuthenticationExpiredException(Throwable cause)
    {
        super(cause);
    }
}

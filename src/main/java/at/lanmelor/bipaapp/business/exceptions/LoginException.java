/*
 * Unchecked login failure that carries a Reason. Every constructor stores the Reason next to the
 * usual message and cause, so a handler can call getReason() to tell a wrong user or password from
 * an UNKNOWN failure.
 */
package at.lanmelor.bipaapp.business.exceptions;

public class LoginException extends RuntimeException
{
    public enum Reason
    {
        WRONG_USER_OR_PASSWORD,
        UNKNOWN
    }

    private Reason mReason;

    public LoginException(Reason reason)
    {
        super();
        mReason = reason;
    }

    public LoginException(Reason reason, String message)
    {
        super(message);
        mReason = reason;
    }

    public LoginException(Reason reason, String message, Throwable cause)
    {
        super(message, cause);
        mReason = reason;
    }

    public LoginException(Reason reason, Throwable cause)
    {
        super(cause);
        mReason = reason;
    }

    public Reason getReason()
    {
        return mReason;
    }
}

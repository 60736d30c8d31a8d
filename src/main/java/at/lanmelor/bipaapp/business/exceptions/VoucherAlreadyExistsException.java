/*
 * Unchecked exception for a voucher that already exists; its four constructors pass the message
 * and cause straight to RuntimeException.
 */
package at.lanmelor.bipaapp.business.exceptions;

/**
 * Wird geworfen, wenn der Voucher bereits existiert
 */
public class VoucherAlreadyExistsException extends RuntimeException
{
    public VoucherAlreadyExistsException()
    {
        super();
    }

    public VoucherAlreadyExistsException(String s)
    {
        super(s);
    }

    public VoucherAlreadyExistsException(String s, Throwable throwable)
    {
        super(s, throwable);
    }

    public VoucherAlreadyExistsException(Throwable throwable)
    {
        super(throwable);
    }
}

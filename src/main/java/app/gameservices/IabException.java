/*
 * Wraps an IabResult in a checked exception. Every constructor ends in the (IabResult, Exception)
 * one, which takes the message from the result and keeps the result for getResult.
 */
package app.gameservices;

public class IabException extends Exception {
    IabResult result;

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        result = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IabResult that corresponds to this exception. */
    public IabResult getResult() { return result; }
}

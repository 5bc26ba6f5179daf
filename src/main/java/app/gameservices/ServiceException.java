/*
 * Plain checked exception that carries only an optional message and no cause.
 */
package app.gameservices;

public class ServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    public ServiceException() {
        super();
    }

    public ServiceException(String message) {
        super(message);
    }
}

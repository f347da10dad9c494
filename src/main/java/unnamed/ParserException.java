/*
 * An IOException for input that cannot be parsed, keeping a message and a cause.
 */
package unnamed;

import java.io.IOException;

public class ParserException extends IOException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes the cause first, the reverse of the constructor's order.
     */
    public static ParserException createForMalformed(Throwable cause, String message) {
        return new ParserException(message, cause);
    }
}
